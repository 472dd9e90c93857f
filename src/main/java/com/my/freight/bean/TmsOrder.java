/*
 * Holds one freight order as a flat set of private fields, read and written through getter and
 * setter pairs, plus the list of goods lines the order carries. Most text accessors turn null into
 * "" both when a value is set and when it is read. Boxed numeric accessors pass null straight
 * through. Several values have a getter but no setter, so callers can only read them. No accessor
 * checks a range or compares one field with another, and no method relies on another having been
 * called first.
 */
package com.my.freight.bean;

import com.my.freight.base.SelectableItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends SelectableItem and implements Serializable. Default Java serialization therefore writes
 * every non-transient field declared below, including the goods list and the rule object.
 */
public class TmsOrder extends SelectableItem implements Serializable {
    /**
     * Boxed numeric fields like this one start as null and stay null until their setter receives a
     * value. Their getters return that null, so unboxing the result into an int or double throws
     * NullPointerException on an unset order.
     */
    private Integer orderId;
    /**
     * String fields like this one start as null, but the paired getter and setter both map null to
     * "". A caller going through those accessors therefore gets an empty string instead of null.
     */
    private String orderCode;
    private String orderName;
    private String orderCustomer;
    private Integer motBusinessTypeCode;
    private Integer orderSettlementWay;
    private String orderFreightUnit;
    private Integer orderCalculateWay;
    private Double orderFreightTotal;
    private Integer orderLoadArea;
    private String orderLoadAddress;
    /**
     * Coordinates are stored exactly as given, with no range check, and may be null.
     */
    private Double orderLoadLon;
    private Double orderLoadLat;
    private String orderUnloadDetail;
    private Double orderUnloadLon;
    private Double orderUnloadLat;
    private String orderLoadCompany;
    private String orderLoadContacter;
    private String orderLoadContactMobile;
    private String orderLoadContactIdentity;
    private Integer orderUnloadArea;
    private String orderUnloadCompany;
    private String orderUnloadContacter;
    private String orderUnloadContactMobile;
    private String orderUnloadContactIdentity;
    /**
     * A primitive with a getter but no setter. Nothing declared in this class assigns it, so a
     * newly built order reports 0.
     */
    private int orderSettlementUnit;
    /**
     * A primitive double, so unlike the nearby Double fields it can never be null; it defaults to
     * 0.0.
     */
    private double orderSettlementUnitprice;
    private Integer orderSettlementClass;
    private Integer orderDeficitWay;
    private Double orderDeficitValue;
    private Double orderDeficitUnitprice;
    private Integer orderRiseWay;
    private Double orderRiseValue;
    private Double orderRiseUnitprice;
    private Double orderDamageDeduct;
    private Double orderOverdueDeduct;
    /**
     * Has no setter. Its getter also skips the null-to-empty mapping used by most text fields, so
     * a value that was never assigned reads back as null.
     */
    private String orderOtherDesc;
    private Double orderOtherDeduct;
    /**
     * Times are kept as plain text with no parsing or format check.
     */
    private String orderLoadTime;
    private String orderUnloadTime;
    /**
     * A plain int that defaults to 0; its setter accepts any int without checking it.
     */
    private int orderIsInsured;
    private Double orderInsuredAmt;
    private Double orderPremiumAmt;
    private String orderDesc;
    private Integer orderStatus;
    private String orderValidTime;
    private String orderFinishTime;
    private Integer groupId;
    private Integer logisticsGroupId;
    private Integer serviceUserId;
    private Integer insuranceCompanyCode;
    private String insuranceCompanyName;
    private String orderInvalidTime;
    private String groupCompany;
    private Integer motGoodsTypeCode;
    private Double orderTotalAmt;
    private Double orderServiceFee;
    private Double orderServiceRate;
    private String motBusinessTypeCodeName;
    private String loadProvinceName;
    private String loadCityName;
    private String loadAreaName;
    private String unloadProvinceName;
    private String unloadCityName;
    private String unloadAreaName;
    /**
     * May hold null. Only its getter substitutes 0.0.
     */
    private Double logisticsInfoFee;
    /**
     * The fields from here through advanceTaxSource have getters but no setters, and nothing in
     * this class assigns them. On a new instance insureEnable reads null, advanceTaxSourceName
     * reads "", and the primitives read 0 or 0.0.
     */
    private Integer insureEnable;
    private double insureRate;
    private double goodsCost;
    private int oilGasEnable;
    private String advanceTaxSourceName;
    private int advanceTaxSource;
    private List<TmsOrderGoods> tmsOrderGoodsList;// 货物集合

    /**
     * Like the block above, these two are read-only here. orderSource reads 0 and tmsOrderRule
     * reads null on a new instance.
     */
    private int orderSource;
    private TmsOrderRule tmsOrderRule;

    /**
     * Returns the stored reference itself, which may be null.
     */
    public TmsOrderRule getTmsOrderRule() {
        return tmsOrderRule;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public int getAdvanceTaxSource() {
        return advanceTaxSource;
    }

    public String getAdvanceTaxSourceName() {
        return advanceTaxSourceName == null ? "" : advanceTaxSourceName;
    }

    /**
     * Returns the primitive field boxed, so although the declared type is Double, the result is
     * never null; a new order gives 0.0.
     */
    public Double getGoodsCost() {
        return goodsCost;
    }

    public double getInsureRate() {
        return insureRate;
    }

    /**
     * Returns null on a new instance, because no method here ever assigns insureEnable.
     */
    public Integer getInsureEnable() {
        return insureEnable;
    }

    /**
     * Mixing the int literal 0 with a Double makes this a numeric conditional. The stored value is
     * unboxed and the result boxed again, so null yields 0.0, 12.5 yields 12.5, and the caller
     * never gets null.
     */
    public Double getLogisticsInfoFee() {
        return logisticsInfoFee == null ? 0 : logisticsInfoFee;
    }

    /**
     * Stores null as given. The getter hides it, but the field itself can still be null.
     */
    public void setLogisticsInfoFee(Double logisticsInfoFee) {
        this.logisticsInfoFee = logisticsInfoFee;
    }

    public int getOilGasEnable() {
        return oilGasEnable;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public Integer getLogisticsGroupId() {
        return logisticsGroupId;
    }

    public void setLogisticsGroupId(Integer logisticsGroupId) {
        this.logisticsGroupId = logisticsGroupId;
    }

    /**
     * Neither direction lets null through: setOrderCode(null) stores "", and getOrderCode() on an
     * untouched order also returns "". String methods can therefore be called on the result
     * without a null check.
     */
    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode == null ? "" : orderCode;
    }

    public String getOrderName() {
        return orderName == null ? "" : orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName == null ? "" : orderName;
    }

    public String getOrderCustomer() {
        return orderCustomer == null ? "" : orderCustomer;
    }

    public void setOrderCustomer(String orderCustomer) {
        this.orderCustomer = orderCustomer == null ? "" : orderCustomer;
    }

    public Integer getMotBusinessTypeCode() {
        return motBusinessTypeCode;
    }

    public void setMotBusinessTypeCode(Integer motBusinessTypeCode) {
        this.motBusinessTypeCode = motBusinessTypeCode;
    }

    public Integer getOrderSettlementWay() {
        return orderSettlementWay;
    }

    public void setOrderSettlementWay(Integer orderSettlementWay) {
        this.orderSettlementWay = orderSettlementWay;
    }

    public String getOrderFreightUnit() {
        return orderFreightUnit == null ? "" : orderFreightUnit;
    }

    public void setOrderFreightUnit(String orderFreightUnit) {
        this.orderFreightUnit = orderFreightUnit == null ? "" : orderFreightUnit;
    }

    public Integer getOrderCalculateWay() {
        return orderCalculateWay;
    }

    public void setOrderCalculateWay(Integer orderCalculateWay) {
        this.orderCalculateWay = orderCalculateWay;
    }

    /**
     * Returns the stored Double unchanged, so an unset total is null, not 0.
     */
    public Double getOrderFreightTotal() {
        return orderFreightTotal;
    }

    public void setOrderFreightTotal(Double orderFreightTotal) {
        this.orderFreightTotal = orderFreightTotal;
    }

    public Integer getOrderLoadArea() {
        return orderLoadArea;
    }

    public void setOrderLoadArea(Integer orderLoadArea) {
        this.orderLoadArea = orderLoadArea;
    }

    public String getOrderLoadAddress() {
        return orderLoadAddress == null ? "" : orderLoadAddress;
    }

    public void setOrderLoadAddress(String orderLoadAddress) {
        this.orderLoadAddress = orderLoadAddress == null ? "" : orderLoadAddress;
    }

    /**
     * The value is returned as stored; null stays null.
     */
    public Double getOrderLoadLon() {
        return orderLoadLon;
    }

    public void setOrderLoadLon(Double orderLoadLon) {
        this.orderLoadLon = orderLoadLon;
    }

    public Double getOrderLoadLat() {
        return orderLoadLat;
    }

    public void setOrderLoadLat(Double orderLoadLat) {
        this.orderLoadLat = orderLoadLat;
    }

    public String getOrderLoadCompany() {
        return orderLoadCompany == null ? "" : orderLoadCompany;
    }

    public void setOrderLoadCompany(String orderLoadCompany) {
        this.orderLoadCompany = orderLoadCompany == null ? "" : orderLoadCompany;
    }

    public String getOrderLoadContacter() {
        return orderLoadContacter == null ? "" : orderLoadContacter;
    }

    public void setOrderLoadContacter(String orderLoadContacter) {
        this.orderLoadContacter = orderLoadContacter == null ? "" : orderLoadContacter;
    }

    public String getOrderLoadContactMobile() {
        return orderLoadContactMobile == null ? "" : orderLoadContactMobile;
    }

    public void setOrderLoadContactMobile(String orderLoadContactMobile) {
        this.orderLoadContactMobile = orderLoadContactMobile == null ? "" : orderLoadContactMobile;
    }

    public String getOrderLoadContactIdentity() {
        return orderLoadContactIdentity == null ? "" : orderLoadContactIdentity;
    }

    public void setOrderLoadContactIdentity(String orderLoadContactIdentity) {
        this.orderLoadContactIdentity = orderLoadContactIdentity == null ? "" : orderLoadContactIdentity;
    }

    public Integer getOrderUnloadArea() {
        return orderUnloadArea;
    }

    public void setOrderUnloadArea(Integer orderUnloadArea) {
        this.orderUnloadArea = orderUnloadArea;
    }

    public String getOrderUnloadDetail() {
        return orderUnloadDetail == null ? "" : orderUnloadDetail;
    }

    public void setOrderUnloadDetail(String orderUnloadDetail) {
        this.orderUnloadDetail = orderUnloadDetail == null ? "" : orderUnloadDetail;
    }

    public Double getOrderUnloadLon() {
        return orderUnloadLon;
    }

    public void setOrderUnloadLon(Double orderUnloadLon) {
        this.orderUnloadLon = orderUnloadLon;
    }

    public Double getOrderUnloadLat() {
        return orderUnloadLat;
    }

    public void setOrderUnloadLat(Double orderUnloadLat) {
        this.orderUnloadLat = orderUnloadLat;
    }

    public String getOrderUnloadCompany() {
        return orderUnloadCompany == null ? "" : orderUnloadCompany;
    }

    public void setOrderUnloadCompany(String orderUnloadCompany) {
        this.orderUnloadCompany = orderUnloadCompany == null ? "" : orderUnloadCompany;
    }

    public String getOrderUnloadContacter() {
        return orderUnloadContacter == null ? "" : orderUnloadContacter;
    }

    public void setOrderUnloadContacter(String orderUnloadContacter) {
        this.orderUnloadContacter = orderUnloadContacter == null ? "" : orderUnloadContacter;
    }

    public String getOrderUnloadContactMobile() {
        return orderUnloadContactMobile == null ? "" : orderUnloadContactMobile;
    }

    public void setOrderUnloadContactMobile(String orderUnloadContactMobile) {
        this.orderUnloadContactMobile = orderUnloadContactMobile == null ? "" : orderUnloadContactMobile;
    }

    public String getOrderUnloadContactIdentity() {
        return orderUnloadContactIdentity == null ? "" : orderUnloadContactIdentity;
    }

    public void setOrderUnloadContactIdentity(String orderUnloadContactIdentity) {
        this.orderUnloadContactIdentity = orderUnloadContactIdentity == null ? "" : orderUnloadContactIdentity;
    }

    /**
     * Read-only. Unit price has a setter, but this unit code does not, so only the price can be
     * changed through these accessors.
     */
    public int getOrderSettlementUnit() {
        return orderSettlementUnit;
    }

    public double getOrderSettlementUnitprice() {
        return orderSettlementUnitprice;
    }

    /**
     * Takes a primitive, so null cannot be passed in; a caller holding a null Double gets
     * NullPointerException when it is unboxed.
     */
    public void setOrderSettlementUnitprice(double orderSettlementUnitprice) {
        this.orderSettlementUnitprice = orderSettlementUnitprice;
    }

    public Integer getOrderSettlementClass() {
        return orderSettlementClass;
    }

    public void setOrderSettlementClass(Integer orderSettlementClass) {
        this.orderSettlementClass = orderSettlementClass;
    }

    public Integer getOrderDeficitWay() {
        return orderDeficitWay;
    }

    public void setOrderDeficitWay(Integer orderDeficitWay) {
        this.orderDeficitWay = orderDeficitWay;
    }

    /**
     * Deficit and rise values, unit prices and ways are stored independently; no accessor checks
     * one against another.
     */
    public Double getOrderDeficitValue() {
        return orderDeficitValue;
    }

    public void setOrderDeficitValue(Double orderDeficitValue) {
        this.orderDeficitValue = orderDeficitValue;
    }

    public Double getOrderDeficitUnitprice() {
        return orderDeficitUnitprice;
    }

    public void setOrderDeficitUnitprice(Double orderDeficitUnitprice) {
        this.orderDeficitUnitprice = orderDeficitUnitprice;
    }

    public Integer getOrderRiseWay() {
        return orderRiseWay;
    }

    public void setOrderRiseWay(Integer orderRiseWay) {
        this.orderRiseWay = orderRiseWay;
    }

    public Double getOrderRiseValue() {
        return orderRiseValue;
    }

    public void setOrderRiseValue(Double orderRiseValue) {
        this.orderRiseValue = orderRiseValue;
    }

    public Double getOrderRiseUnitprice() {
        return orderRiseUnitprice;
    }

    public void setOrderRiseUnitprice(Double orderRiseUnitprice) {
        this.orderRiseUnitprice = orderRiseUnitprice;
    }

    /**
     * Deduction amounts are stored exactly as given; none is added up or checked for sign here.
     */
    public Double getOrderDamageDeduct() {
        return orderDamageDeduct;
    }

    public void setOrderDamageDeduct(Double orderDamageDeduct) {
        this.orderDamageDeduct = orderDamageDeduct;
    }

    public Double getOrderOverdueDeduct() {
        return orderOverdueDeduct;
    }

    public void setOrderOverdueDeduct(Double orderOverdueDeduct) {
        this.orderOverdueDeduct = orderOverdueDeduct;
    }

    /**
     * Unlike most text getters, this one can return null.
     */
    public String getOrderOtherDesc() {
        return orderOtherDesc;
    }

    public Double getOrderOtherDeduct() {
        return orderOtherDeduct;
    }

    public void setOrderOtherDeduct(Double orderOtherDeduct) {
        this.orderOtherDeduct = orderOtherDeduct;
    }

    /**
     * An unset time returns "", not null, so a caller parsing the time has to handle the empty
     * string.
     */
    public String getOrderLoadTime() {
        return orderLoadTime == null ? "" : orderLoadTime;
    }

    public void setOrderLoadTime(String orderLoadTime) {
        this.orderLoadTime = orderLoadTime == null ? "" : orderLoadTime;
    }

    public String getOrderUnloadTime() {
        return orderUnloadTime == null ? "" : orderUnloadTime;
    }

    public void setOrderUnloadTime(String orderUnloadTime) {
        this.orderUnloadTime = orderUnloadTime == null ? "" : orderUnloadTime;
    }

    /**
     * Returns the raw int; any value the setter received comes back unchanged.
     */
    public int getOrderIsInsured() {
        return orderIsInsured;
    }

    public void setOrderIsInsured(int orderIsInsured) {
        this.orderIsInsured = orderIsInsured;
    }

    public Double getOrderInsuredAmt() {
        return orderInsuredAmt;
    }

    public void setOrderInsuredAmt(Double orderInsuredAmt) {
        this.orderInsuredAmt = orderInsuredAmt;
    }

    public Double getOrderPremiumAmt() {
        return orderPremiumAmt;
    }

    public void setOrderPremiumAmt(Double orderPremiumAmt) {
        this.orderPremiumAmt = orderPremiumAmt;
    }

    public String getOrderDesc() {
        return orderDesc == null ? "" : orderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc == null ? "" : orderDesc;
    }

    /**
     * Status is an Integer that is null until set, so compare it with equals or check for null
     * before unboxing.
     */
    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderValidTime() {
        return orderValidTime == null ? "" : orderValidTime;
    }

    public void setOrderValidTime(String orderValidTime) {
        this.orderValidTime = orderValidTime == null ? "" : orderValidTime;
    }

    public String getOrderFinishTime() {
        return orderFinishTime == null ? "" : orderFinishTime;
    }

    public void setOrderFinishTime(String orderFinishTime) {
        this.orderFinishTime = orderFinishTime == null ? "" : orderFinishTime;
    }

    public Integer getServiceUserId() {
        return serviceUserId;
    }

    public void setServiceUserId(Integer serviceUserId) {
        this.serviceUserId = serviceUserId;
    }

    /**
     * The code and the matching name are set separately, and neither setter updates the other.
     */
    public Integer getInsuranceCompanyCode() {
        return insuranceCompanyCode;
    }

    public void setInsuranceCompanyCode(Integer insuranceCompanyCode) {
        this.insuranceCompanyCode = insuranceCompanyCode;
    }

    public String getInsuranceCompanyName() {
        return insuranceCompanyName == null ? "" : insuranceCompanyName;
    }

    public void setInsuranceCompanyName(String insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName == null ? "" : insuranceCompanyName;
    }

    public String getOrderInvalidTime() {
        return orderInvalidTime == null ? "" : orderInvalidTime;
    }

    public void setOrderInvalidTime(String orderInvalidTime) {
        this.orderInvalidTime = orderInvalidTime == null ? "" : orderInvalidTime;
    }

    public String getGroupCompany() {
        return groupCompany == null ? "" : groupCompany;
    }

    public void setGroupCompany(String groupCompany) {
        this.groupCompany = groupCompany == null ? "" : groupCompany;
    }

    public Integer getMotGoodsTypeCode() {
        return motGoodsTypeCode;
    }

    public void setMotGoodsTypeCode(Integer motGoodsTypeCode) {
        this.motGoodsTypeCode = motGoodsTypeCode;
    }

    /**
     * When the field is null, each call returns a new, empty ArrayList that is not stored. Items
     * added to that list are lost, and a second call returns another empty list. When the field is
     * set, the stored list itself is returned, so changes through it change the order.
     */
    public List<TmsOrderGoods> getTmsOrderGoodsList() {
        return tmsOrderGoodsList == null ? new ArrayList<>() : tmsOrderGoodsList;
    }

    /**
     * Keeps the reference as given, null included. Later changes the caller makes to that list
     * show up through the getter.
     */
    public void setTmsOrderGoodsList(List<TmsOrderGoods> tmsOrderGoodsList) {
        this.tmsOrderGoodsList = tmsOrderGoodsList;
    }

    /**
     * Place names are kept apart from the area codes above; setting one never updates the other.
     */
    public String getLoadProvinceName() {
        return loadProvinceName == null ? "" : loadProvinceName;
    }

    public void setLoadProvinceName(String loadProvinceName) {
        this.loadProvinceName = loadProvinceName == null ? "" : loadProvinceName;
    }

    public String getLoadCityName() {
        return loadCityName == null ? "" : loadCityName;
    }

    public void setLoadCityName(String loadCityName) {
        this.loadCityName = loadCityName == null ? "" : loadCityName;
    }

    public String getLoadAreaName() {
        return loadAreaName == null ? "" : loadAreaName;
    }

    public void setLoadAreaName(String loadAreaName) {
        this.loadAreaName = loadAreaName == null ? "" : loadAreaName;
    }

    public String getUnloadProvinceName() {
        return unloadProvinceName == null ? "" : unloadProvinceName;
    }

    public void setUnloadProvinceName(String unloadProvinceName) {
        this.unloadProvinceName = unloadProvinceName == null ? "" : unloadProvinceName;
    }

    public String getUnloadCityName() {
        return unloadCityName == null ? "" : unloadCityName;
    }

    public void setUnloadCityName(String unloadCityName) {
        this.unloadCityName = unloadCityName == null ? "" : unloadCityName;
    }

    public String getUnloadAreaName() {
        return unloadAreaName == null ? "" : unloadAreaName;
    }

    public void setUnloadAreaName(String unloadAreaName) {
        this.unloadAreaName = unloadAreaName == null ? "" : unloadAreaName;
    }

    /**
     * The display name is held separately from motBusinessTypeCode, and setting either one leaves
     * the other unchanged.
     */
    public String getMotBusinessTypeCodeName() {
        return motBusinessTypeCodeName == null ? "" : motBusinessTypeCodeName;
    }

    public void setMotBusinessTypeCodeName(String motBusinessTypeCodeName) {
        this.motBusinessTypeCodeName = motBusinessTypeCodeName == null ? "" : motBusinessTypeCodeName;
    }

    /**
     * The total amount, service fee and service rate are stored independently, and no accessor
     * derives one from another. A caller that changes one has to keep the others consistent
     * itself.
     */
    public Double getOrderTotalAmt() {
        return orderTotalAmt;
    }

    public void setOrderTotalAmt(Double orderTotalAmt) {
        this.orderTotalAmt = orderTotalAmt;
    }

    public Double getOrderServiceFee() {
        return orderServiceFee;
    }

    public void setOrderServiceFee(Double orderServiceFee) {
        this.orderServiceFee = orderServiceFee;
    }

    public Double getOrderServiceRate() {
        return orderServiceRate;
    }

    public void setOrderServiceRate(Double orderServiceRate) {
        this.orderServiceRate = orderServiceRate;
    }
}
