/*
 * Holds one goods line of a freight order as private fields with getter and setter pairs. Text
 * accessors map null to "" on both set and get, while boxed numbers pass null through unchanged.
 * Nothing here checks ranges or links one field to another.
 */
package com.my.freight.bean;

public class TmsOrderGoods {
    private Integer orderGoodsId;
    /**
     * The owning order's id and code are repeated here. No accessor ties them to a TmsOrder
     * instance, so they must be kept in step with the order that lists this line.
     */
    private Integer orderId;
    private String orderCode;
    private Integer groupId;
    private String goodsName;
    private Integer motGoodsTypeCode;
    private Integer goodsClass;
    private String goodsSettlementUnit;
    /**
     * Quantities use different types: goodsQty is an Integer, while the settlement and waiting
     * quantities are Doubles. Any of them may be null.
     */
    private Double goodsSettlementQty;
    private Double goodsGrossWeight;
    private Double goodsNetWeight;
    private Double goodsVolume;
    private Integer goodsQty;
    private String goodsDesc;
    private Integer goodsStatus;
    private Integer goodsUnitType;
    /**
     * Set independently of the settlement quantity; nothing in this class keeps the two related.
     */
    private Double goodsWaitQty;
    private String goodsTypeName;
    private String goodsClassName;
    private String businessTypeName;
    /**
     * These two are text here, while TmsOrder stores them as Integer, so moving a value between
     * the classes needs a conversion. An unset value reads back as "" rather than null.
     */
    private String motBusinessTypeCode;
    private String orderDesc;
    private String orderCalculateWay;

    public Integer getOrderGoodsId() {
        return orderGoodsId;
    }

    public void setOrderGoodsId(Integer orderGoodsId) {
        this.orderGoodsId = orderGoodsId;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        // Returns "" when nothing has been stored, so the result is never null.
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode == null ? "" : orderCode;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public String getGoodsName() {
        return goodsName == null ? "" : goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName == null ? "" : goodsName;
    }

    public Integer getMotGoodsTypeCode() {
        return motGoodsTypeCode;
    }

    public void setMotGoodsTypeCode(Integer motGoodsTypeCode) {
        this.motGoodsTypeCode = motGoodsTypeCode;
    }

    public Integer getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(Integer goodsClass) {
        this.goodsClass = goodsClass;
    }

    public String getGoodsSettlementUnit() {
        return goodsSettlementUnit == null ? "" : goodsSettlementUnit;
    }

    public void setGoodsSettlementUnit(String goodsSettlementUnit) {
        this.goodsSettlementUnit = goodsSettlementUnit == null ? "" : goodsSettlementUnit;
    }

    /**
     * Returns the stored Double unchanged, so an unset quantity is null and unboxing it throws
     * NullPointerException.
     */
    public Double getGoodsSettlementQty() {
        return goodsSettlementQty;
    }

    public void setGoodsSettlementQty(Double goodsSettlementQty) {
        this.goodsSettlementQty = goodsSettlementQty;
    }

    public Double getGoodsGrossWeight() {
        return goodsGrossWeight;
    }

    public void setGoodsGrossWeight(Double goodsGrossWeight) {
        this.goodsGrossWeight = goodsGrossWeight;
    }

    public Double getGoodsNetWeight() {
        return goodsNetWeight;
    }

    public void setGoodsNetWeight(Double goodsNetWeight) {
        this.goodsNetWeight = goodsNetWeight;
    }

    public Double getGoodsVolume() {
        return goodsVolume;
    }

    public void setGoodsVolume(Double goodsVolume) {
        this.goodsVolume = goodsVolume;
    }

    public Integer getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(Integer goodsQty) {
        this.goodsQty = goodsQty;
    }

    public String getGoodsDesc() {
        return goodsDesc == null ? "" : goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc == null ? "" : goodsDesc;
    }

    /**
     * An Integer that stays null until set; check for null before unboxing or comparing with ==.
     */
    public Integer getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(Integer goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public Integer getGoodsUnitType() {
        return goodsUnitType;
    }

    public void setGoodsUnitType(Integer goodsUnitType) {
        this.goodsUnitType = goodsUnitType;
    }

    public Double getGoodsWaitQty() {
        return goodsWaitQty;
    }

    public void setGoodsWaitQty(Double goodsWaitQty) {
        this.goodsWaitQty = goodsWaitQty;
    }

    public String getGoodsTypeName() {
        return goodsTypeName == null ? "" : goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName == null ? "" : goodsTypeName;
    }

    public String getGoodsClassName() {
        return goodsClassName == null ? "" : goodsClassName;
    }

    public void setGoodsClassName(String goodsClassName) {
        this.goodsClassName = goodsClassName == null ? "" : goodsClassName;
    }

    public String getBusinessTypeName() {
        return businessTypeName == null ? "" : businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName == null ? "" : businessTypeName;
    }

    /**
     * Returns text, with "" when unset. Because of that, Integer.parseInt on the result throws
     * NumberFormatException unless the empty case is handled first.
     */
    public String getMotBusinessTypeCode() {
        return motBusinessTypeCode == null ? "" : motBusinessTypeCode;
    }

    public void setMotBusinessTypeCode(String motBusinessTypeCode) {
        this.motBusinessTypeCode = motBusinessTypeCode == null ? "" : motBusinessTypeCode;
    }

    public String getOrderDesc() {
        return orderDesc == null ? "" : orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc == null ? "" : orderDesc;
    }

    /**
     * Same "" rule as the business type code: an unset value reads back as "", so any numeric
     * parse of it has to handle the empty string.
     */
    public String getOrderCalculateWay() {
        return orderCalculateWay == null ? "" : orderCalculateWay;
    }

    public void setOrderCalculateWay(String orderCalculateWay) {
        this.orderCalculateWay = orderCalculateWay == null ? "" : orderCalculateWay;
    }
}
