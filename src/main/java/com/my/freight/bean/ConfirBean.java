/*
 * Holds one trucking record as plain mutable fields behind getters and setters: load and unload
 * points, settlement and deduction figures, order amounts and a nested list of goods rows. The
 * outer class plugs into the contrarywind picker through IPickerViewData, and getPickerViewText
 * gives the picker the trucking code as each row's label. The nested static goods class carries
 * its own copies of the trucking and order keys, and nothing here ties them to the enclosing
 * record. Both toString methods dump every field, and the outer one prints the goods list through
 * each element's toString.
 */
package com.my.freight.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The implicit no-argument constructor is the only constructor, so every field starts at its
 * default: 0 for int, 0.0 for double, and null for String, Object and the list. No setter
 * validates or normalises input, so whoever fills the object must keep any invariant, such as
 * non-null codes or matching keys.
 */
public class ConfirBean implements IPickerViewData {

    /**
     * The audit user ids are int, so an absent id reads as 0 rather than null. The times stay as
     * raw strings that this class never parses or checks for format.
     */
    private int createUserId;
    private String createTime;
    private int updateUserId;
    private String updateTime;
    /**
     * These three are typed Object, so any value type can be stored. Callers get Object back from
     * the getters and must test the runtime type before casting. toString prints whatever the
     * value's own toString gives, or null.
     */
    private Object beginTime;
    private Object endTime;
    private Object version;
    /**
     * Key of the trucking record, spelled turckingId here and in the nested goods class. A goods
     * row's turckingId is set on its own, and nothing in this file compares it with this one.
     */
    private int turckingId;
    private int groupId;
    private int orderId;
    /**
     * orderId and orderCode identify the owning order, but nothing checks that the id and the code
     * agree.
     */
    private String orderCode;
    /**
     * truckingCode is also the picker label returned by getPickerViewText, so changing it through
     * the setter changes what the picker shows for this record.
     */
    private String truckingCode;
    private String truckingCarCode;
    private String truckingName;
    private String truckingCustomer;
    /**
     * The numeric codes for business type, settlement way and calculate way have no meaning inside
     * this class. No enum or range check constrains them, and an unset one is 0.
     */
    private int motBusinessTypeCode;
    private int truckingSettlementWay;
    private int truckingCalculateWay;
    private String truckingFreightUnit;
    /**
     * The freight total is an int while most other money figures are double, so it holds only
     * whole numbers. The setter takes an int, so a fractional amount must be rounded or truncated
     * before it is stored.
     */
    private int truckingFreightTotal;
    private int truckingLoadArea;
    private String truckingLoadAddress;
    /**
     * Coordinates default to 0.0, so a record whose load point was never set reports longitude 0.0
     * and latitude 0.0. That value cannot be told apart from a real point at those coordinates,
     * and the same holds for the unload pair.
     */
    private double truckingLoadLon;
    private double truckingLoadLat;
    private String truckingLoadCompany;
    private String truckingLoadContacter;
    private String truckingLoadContactMobile;
    /**
     * The unload block mirrors the load block field for field and adds only the contact identity
     * string.
     */
    private int truckingUnloadArea;
    private String truckingUnloadAddress;
    private double truckingUnloadLon;
    private double truckingUnloadLat;
    private String truckingUnloadCompany;
    private String truckingUnloadContacter;
    private String truckingUnloadContactMobile;
    /**
     * The unload contact identity has no load-side counterpart and is stored without any format
     * check.
     */
    private String truckingUnloadContactIdentity;
    private String truckingSettlementUnit;
    /**
     * The settlement unit price is a double, so sums built from it are subject to binary floating
     * point rounding; in Java, 0.1 plus 0.2 gives 0.30000000000000004.
     */
    private double truckingSettlementUnitprice;
    private int truckingSettlementClass;
    /**
     * Deficit and rise each come as a way code, a value and a unit price. This class stores the
     * three side by side but never combines them, so the caller must compute any charge derived
     * from them.
     */
    private int truckingDeficitWay;
    private double truckingDeficitValue;
    private double truckingDeficitUnitprice;
    private int truckingRiseWay;
    private double truckingRiseValue;
    private double truckingRiseUnitprice;
    /**
     * The three deduction amounts are independent doubles, and this class never subtracts any of
     * them from a total.
     */
    private double truckingDamageDeduct;
    private double truckingOverdueDeduct;
    private double truckingOtherDeduct;
    /**
     * Load and unload times are strings like the audit times and are neither parsed nor ordered
     * here, so nothing ensures the unload time comes after the load time.
     */
    private String truckingLoadTime;
    private String truckingUnloadTime;
    /**
     * The settlement flag, status and type are ints whose allowed values are not defined in this
     * file; an unset one holds 0.
     */
    private int truckingSettlementFlag;
    /**
     * The management, advance card, advance cash and other amounts are stored as given. No check
     * links the description string to the other amount beside it.
     */
    private double truckingManagementAmt;
    private double truckingAdvanceCard;
    private double truckingAdvanceCash;
    private double truckingOtherAmt;
    private String truckingOtherAmtDesc;
    private int truckingStatus;
    private int trunkingType;
    /**
     * Order premium and insured amounts. Unlike its double setter, the insured amount's getter
     * further down is typed Object.
     */
    private double orderPremiumAmt;
    private double orderInsuredAmt;
    /**
     * Goods rows for this trucking record, null until a list is assigned. The getter and setter
     * pass the same list reference through without copying it.
     */
    private List<TmsTruckingGoodsListBean> tmsTruckingGoodsList;

    /**
     * The car code accessors come ahead of the rest but behave like every other pair: the getter
     * returns the stored reference and the setter overwrites it.
     */
    public String getTruckingCarCode() {
        return truckingCarCode;
    }

    public void setTruckingCarCode(String truckingCarCode) {
        this.truckingCarCode = truckingCarCode;
    }

    /**
     * From here on, each getter returns its field as stored and each setter overwrites it without
     * a check, so null strings, negative ids and out-of-range codes are all accepted.
     */
    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(int updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the stored Object as is. A caller that expects a particular type must check it with
     * instanceof before casting, or a ClassCastException can follow.
     */
    public Object getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Object beginTime) {
        this.beginTime = beginTime;
    }

    public Object getEndTime() {
        return endTime;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public Object getVersion() {
        return version;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public int getTurckingId() {
        return turckingId;
    }

    /**
     * Setting the trucking id here does not update the turckingId of any goods row already in
     * tmsTruckingGoodsList.
     */
    public void setTurckingId(int turckingId) {
        this.turckingId = turckingId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Returns the same field that getPickerViewText returns, so both reflect any later call to
     * setTruckingCode.
     */
    public String getTruckingCode() {
        return truckingCode;
    }

    public void setTruckingCode(String truckingCode) {
        this.truckingCode = truckingCode;
    }

    public String getTruckingName() {
        return truckingName;
    }

    public void setTruckingName(String truckingName) {
        this.truckingName = truckingName;
    }

    public String getTruckingCustomer() {
        return truckingCustomer;
    }

    public void setTruckingCustomer(String truckingCustomer) {
        this.truckingCustomer = truckingCustomer;
    }

    public int getMotBusinessTypeCode() {
        return motBusinessTypeCode;
    }

    public void setMotBusinessTypeCode(int motBusinessTypeCode) {
        this.motBusinessTypeCode = motBusinessTypeCode;
    }

    public int getTruckingSettlementWay() {
        return truckingSettlementWay;
    }

    public void setTruckingSettlementWay(int truckingSettlementWay) {
        this.truckingSettlementWay = truckingSettlementWay;
    }

    public int getTruckingCalculateWay() {
        return truckingCalculateWay;
    }

    public void setTruckingCalculateWay(int truckingCalculateWay) {
        this.truckingCalculateWay = truckingCalculateWay;
    }

    public String getTruckingFreightUnit() {
        return truckingFreightUnit;
    }

    public void setTruckingFreightUnit(String truckingFreightUnit) {
        this.truckingFreightUnit = truckingFreightUnit;
    }

    public int getTruckingFreightTotal() {
        return truckingFreightTotal;
    }

    /**
     * Accepts only an int, so the caller must convert a value such as 1250.75, and a plain (int)
     * cast would store 1250.
     */
    public void setTruckingFreightTotal(int truckingFreightTotal) {
        this.truckingFreightTotal = truckingFreightTotal;
    }

    public int getTruckingLoadArea() {
        return truckingLoadArea;
    }

    public void setTruckingLoadArea(int truckingLoadArea) {
        this.truckingLoadArea = truckingLoadArea;
    }

    public String getTruckingLoadAddress() {
        return truckingLoadAddress;
    }

    public void setTruckingLoadAddress(String truckingLoadAddress) {
        this.truckingLoadAddress = truckingLoadAddress;
    }

    public double getTruckingLoadLon() {
        return truckingLoadLon;
    }

    /**
     * Stores any double, including NaN and values outside the usual longitude range of -180 to
     * 180.
     */
    public void setTruckingLoadLon(double truckingLoadLon) {
        this.truckingLoadLon = truckingLoadLon;
    }

    public double getTruckingLoadLat() {
        return truckingLoadLat;
    }

    /**
     * No check keeps the latitude within -90 to 90, so any double, NaN included, is kept.
     */
    public void setTruckingLoadLat(double truckingLoadLat) {
        this.truckingLoadLat = truckingLoadLat;
    }

    public String getTruckingLoadCompany() {
        return truckingLoadCompany;
    }

    public void setTruckingLoadCompany(String truckingLoadCompany) {
        this.truckingLoadCompany = truckingLoadCompany;
    }

    public String getTruckingLoadContacter() {
        return truckingLoadContacter;
    }

    public void setTruckingLoadContacter(String truckingLoadContacter) {
        this.truckingLoadContacter = truckingLoadContacter;
    }

    public String getTruckingLoadContactMobile() {
        return truckingLoadContactMobile;
    }

    public void setTruckingLoadContactMobile(String truckingLoadContactMobile) {
        this.truckingLoadContactMobile = truckingLoadContactMobile;
    }

    public int getTruckingUnloadArea() {
        return truckingUnloadArea;
    }

    public void setTruckingUnloadArea(int truckingUnloadArea) {
        this.truckingUnloadArea = truckingUnloadArea;
    }

    public String getTruckingUnloadAddress() {
        return truckingUnloadAddress;
    }

    public void setTruckingUnloadAddress(String truckingUnloadAddress) {
        this.truckingUnloadAddress = truckingUnloadAddress;
    }

    public double getTruckingUnloadLon() {
        return truckingUnloadLon;
    }

    public void setTruckingUnloadLon(double truckingUnloadLon) {
        this.truckingUnloadLon = truckingUnloadLon;
    }

    public double getTruckingUnloadLat() {
        return truckingUnloadLat;
    }

    public void setTruckingUnloadLat(double truckingUnloadLat) {
        this.truckingUnloadLat = truckingUnloadLat;
    }

    public String getTruckingUnloadCompany() {
        return truckingUnloadCompany;
    }

    public void setTruckingUnloadCompany(String truckingUnloadCompany) {
        this.truckingUnloadCompany = truckingUnloadCompany;
    }

    public String getTruckingUnloadContacter() {
        return truckingUnloadContacter;
    }

    public void setTruckingUnloadContacter(String truckingUnloadContacter) {
        this.truckingUnloadContacter = truckingUnloadContacter;
    }

    public String getTruckingUnloadContactMobile() {
        return truckingUnloadContactMobile;
    }

    public void setTruckingUnloadContactMobile(String truckingUnloadContactMobile) {
        this.truckingUnloadContactMobile = truckingUnloadContactMobile;
    }

    public String getTruckingUnloadContactIdentity() {
        return truckingUnloadContactIdentity;
    }

    public void setTruckingUnloadContactIdentity(String truckingUnloadContactIdentity) {
        this.truckingUnloadContactIdentity = truckingUnloadContactIdentity;
    }

    public String getTruckingSettlementUnit() {
        return truckingSettlementUnit;
    }

    public void setTruckingSettlementUnit(String truckingSettlementUnit) {
        this.truckingSettlementUnit = truckingSettlementUnit;
    }

    public double getTruckingSettlementUnitprice() {
        return truckingSettlementUnitprice;
    }

    /**
     * Stores the unit price as given; negative and NaN values are accepted.
     */
    public void setTruckingSettlementUnitprice(double truckingSettlementUnitprice) {
        this.truckingSettlementUnitprice = truckingSettlementUnitprice;
    }

    public int getTruckingSettlementClass() {
        return truckingSettlementClass;
    }

    public void setTruckingSettlementClass(int truckingSettlementClass) {
        this.truckingSettlementClass = truckingSettlementClass;
    }

    public int getTruckingDeficitWay() {
        return truckingDeficitWay;
    }

    public void setTruckingDeficitWay(int truckingDeficitWay) {
        this.truckingDeficitWay = truckingDeficitWay;
    }

    public double getTruckingDeficitValue() {
        return truckingDeficitValue;
    }

    public void setTruckingDeficitValue(double truckingDeficitValue) {
        this.truckingDeficitValue = truckingDeficitValue;
    }

    public double getTruckingDeficitUnitprice() {
        return truckingDeficitUnitprice;
    }

    public void setTruckingDeficitUnitprice(double truckingDeficitUnitprice) {
        this.truckingDeficitUnitprice = truckingDeficitUnitprice;
    }

    public int getTruckingRiseWay() {
        return truckingRiseWay;
    }

    public void setTruckingRiseWay(int truckingRiseWay) {
        this.truckingRiseWay = truckingRiseWay;
    }

    public double getTruckingRiseValue() {
        return truckingRiseValue;
    }

    public void setTruckingRiseValue(double truckingRiseValue) {
        this.truckingRiseValue = truckingRiseValue;
    }

    public double getTruckingRiseUnitprice() {
        return truckingRiseUnitprice;
    }

    public void setTruckingRiseUnitprice(double truckingRiseUnitprice) {
        this.truckingRiseUnitprice = truckingRiseUnitprice;
    }

    public double getTruckingDamageDeduct() {
        return truckingDamageDeduct;
    }

    public void setTruckingDamageDeduct(double truckingDamageDeduct) {
        this.truckingDamageDeduct = truckingDamageDeduct;
    }

    public double getTruckingOverdueDeduct() {
        return truckingOverdueDeduct;
    }

    public void setTruckingOverdueDeduct(double truckingOverdueDeduct) {
        this.truckingOverdueDeduct = truckingOverdueDeduct;
    }

    public double getTruckingOtherDeduct() {
        return truckingOtherDeduct;
    }

    public void setTruckingOtherDeduct(double truckingOtherDeduct) {
        this.truckingOtherDeduct = truckingOtherDeduct;
    }

    public String getTruckingLoadTime() {
        return truckingLoadTime;
    }

    public void setTruckingLoadTime(String truckingLoadTime) {
        this.truckingLoadTime = truckingLoadTime;
    }

    public String getTruckingUnloadTime() {
        return truckingUnloadTime;
    }

    public void setTruckingUnloadTime(String truckingUnloadTime) {
        this.truckingUnloadTime = truckingUnloadTime;
    }

    public int getTruckingSettlementFlag() {
        return truckingSettlementFlag;
    }

    /**
     * No check limits the flag to particular values; any int is kept.
     */
    public void setTruckingSettlementFlag(int truckingSettlementFlag) {
        this.truckingSettlementFlag = truckingSettlementFlag;
    }

    public double getTruckingManagementAmt() {
        return truckingManagementAmt;
    }

    public void setTruckingManagementAmt(double truckingManagementAmt) {
        this.truckingManagementAmt = truckingManagementAmt;
    }

    public double getTruckingAdvanceCard() {
        return truckingAdvanceCard;
    }

    public void setTruckingAdvanceCard(double truckingAdvanceCard) {
        this.truckingAdvanceCard = truckingAdvanceCard;
    }

    public double getTruckingAdvanceCash() {
        return truckingAdvanceCash;
    }

    public void setTruckingAdvanceCash(double truckingAdvanceCash) {
        this.truckingAdvanceCash = truckingAdvanceCash;
    }

    public double getTruckingOtherAmt() {
        return truckingOtherAmt;
    }

    public void setTruckingOtherAmt(double truckingOtherAmt) {
        this.truckingOtherAmt = truckingOtherAmt;
    }

    public String getTruckingOtherAmtDesc() {
        return truckingOtherAmtDesc;
    }

    public void setTruckingOtherAmtDesc(String truckingOtherAmtDesc) {
        this.truckingOtherAmtDesc = truckingOtherAmtDesc;
    }

    public int getTruckingStatus() {
        return truckingStatus;
    }

    /**
     * A status change is a plain assignment, and no transition between status values is checked or
     * enforced.
     */
    public void setTruckingStatus(int truckingStatus) {
        this.truckingStatus = truckingStatus;
    }

    public int getTrunkingType() {
        return trunkingType;
    }

    public void setTrunkingType(int trunkingType) {
        this.trunkingType = trunkingType;
    }

    public double getOrderPremiumAmt() {
        return orderPremiumAmt;
    }

    public void setOrderPremiumAmt(double orderPremiumAmt) {
        this.orderPremiumAmt = orderPremiumAmt;
    }

    /**
     * Declared to return Object although the field is a double, so each call autoboxes the value
     * into a new Double. Callers must cast to Double or Number to use it; a stored 1500.5 comes
     * back as a Double holding 1500.5. Comparing two results with == compares references, not
     * values.
     */
    public Object getOrderInsuredAmt() {
        return orderInsuredAmt;
    }

    /**
     * The setter takes a primitive double, so null cannot be stored and the field keeps 0.0 until
     * it is set.
     */
    public void setOrderInsuredAmt(double orderInsuredAmt) {
        this.orderInsuredAmt = orderInsuredAmt;
    }

    /**
     * Returns the live list, not a copy, so adding or removing rows through the result changes
     * this record. Returns null if no list was ever set.
     */
    public List<TmsTruckingGoodsListBean> getTmsTruckingGoodsList() {
        return tmsTruckingGoodsList;
    }

    /**
     * Keeps the reference passed in, so later changes to the caller's list show up here; passing
     * null clears the goods.
     */
    public void setTmsTruckingGoodsList(List<TmsTruckingGoodsListBean> tmsTruckingGoodsList) {
        this.tmsTruckingGoodsList = tmsTruckingGoodsList;
    }

    /**
     * The picker label is the trucking code alone, so two records with the same code look
     * identical in the picker, and a record with no code yields null.
     */
    @Override
    public String getPickerViewText() {
        return truckingCode;
    }

    /**
     * Builds a one-line dump of every field in declaration order. Strings are wrapped in single
     * quotes, so a null string prints as 'null' with quotes, while numbers and Object fields print
     * bare. Doubles go through Double.toString, so 12000000.0 prints as 1.2E7 and an unset amount
     * as 0.0. The goods list prints via List.toString, which calls each row's own toString; a
     * missing list prints as null.
     */
    @Override
    public String toString() {
        return "ConfirBean{" +
                "createUserId=" + createUserId +
                ", createTime='" + createTime + '\'' +
                ", updateUserId=" + updateUserId +
                ", updateTime='" + updateTime + '\'' +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", version=" + version +
                ", turckingId=" + turckingId +
                ", groupId=" + groupId +
                ", orderId=" + orderId +
                ", orderCode='" + orderCode + '\'' +
                ", truckingCode='" + truckingCode + '\'' +
                ", truckingCarCode='" + truckingCarCode + '\'' +
                ", truckingName='" + truckingName + '\'' +
                ", truckingCustomer='" + truckingCustomer + '\'' +
                ", motBusinessTypeCode=" + motBusinessTypeCode +
                ", truckingSettlementWay=" + truckingSettlementWay +
                ", truckingCalculateWay=" + truckingCalculateWay +
                ", truckingFreightUnit='" + truckingFreightUnit + '\'' +
                ", truckingFreightTotal=" + truckingFreightTotal +
                ", truckingLoadArea=" + truckingLoadArea +
                ", truckingLoadAddress='" + truckingLoadAddress + '\'' +
                ", truckingLoadLon=" + truckingLoadLon +
                ", truckingLoadLat=" + truckingLoadLat +
                ", truckingLoadCompany='" + truckingLoadCompany + '\'' +
                ", truckingLoadContacter='" + truckingLoadContacter + '\'' +
                ", truckingLoadContactMobile='" + truckingLoadContactMobile + '\'' +
                ", truckingUnloadArea=" + truckingUnloadArea +
                ", truckingUnloadAddress='" + truckingUnloadAddress + '\'' +
                ", truckingUnloadLon=" + truckingUnloadLon +
                ", truckingUnloadLat=" + truckingUnloadLat +
                ", truckingUnloadCompany='" + truckingUnloadCompany + '\'' +
                ", truckingUnloadContacter='" + truckingUnloadContacter + '\'' +
                ", truckingUnloadContactMobile='" + truckingUnloadContactMobile + '\'' +
                ", truckingUnloadContactIdentity='" + truckingUnloadContactIdentity + '\'' +
                ", truckingSettlementUnit='" + truckingSettlementUnit + '\'' +
                ", truckingSettlementUnitprice=" + truckingSettlementUnitprice +
                ", truckingSettlementClass=" + truckingSettlementClass +
                ", truckingDeficitWay=" + truckingDeficitWay +
                ", truckingDeficitValue=" + truckingDeficitValue +
                ", truckingDeficitUnitprice=" + truckingDeficitUnitprice +
                ", truckingRiseWay=" + truckingRiseWay +
                ", truckingRiseValue=" + truckingRiseValue +
                ", truckingRiseUnitprice=" + truckingRiseUnitprice +
                ", truckingDamageDeduct=" + truckingDamageDeduct +
                ", truckingOverdueDeduct=" + truckingOverdueDeduct +
                ", truckingOtherDeduct=" + truckingOtherDeduct +
                ", truckingLoadTime='" + truckingLoadTime + '\'' +
                ", truckingUnloadTime='" + truckingUnloadTime + '\'' +
                ", truckingSettlementFlag=" + truckingSettlementFlag +
                ", truckingManagementAmt=" + truckingManagementAmt +
                ", truckingAdvanceCard=" + truckingAdvanceCard +
                ", truckingAdvanceCash=" + truckingAdvanceCash +
                ", truckingOtherAmt=" + truckingOtherAmt +
                ", truckingOtherAmtDesc='" + truckingOtherAmtDesc + '\'' +
                ", truckingStatus=" + truckingStatus +
                ", trunkingType=" + trunkingType +
                ", orderPremiumAmt=" + orderPremiumAmt +
                ", orderInsuredAmt=" + orderInsuredAmt +
                ", tmsTruckingGoodsList=" + tmsTruckingGoodsList +
                '}';
    }

    /**
     * Static nested class, so a goods row can be created without an enclosing ConfirBean. Like the
     * outer class, it has only the implicit no-argument constructor, default values for every
     * field and unchecked setters.
     */
    public static class TmsTruckingGoodsListBean {

        private int createUserId;
        private String createTime;
        private int updateUserId;
        private String updateTime;
        private Object beginTime;
        private Object endTime;
        private Object version;
        private int truckingGoodsId;
        /**
         * turckingId, truckingCode, orderId, orderCode and groupId repeat keys that the outer
         * record also holds. Each row keeps its own values, and nothing in this file keeps them
         * equal to the parent's.
         */
        private int turckingId;
        private String truckingCode;
        private int orderId;
        private String orderCode;
        private int groupId;
        private String goodsName;
        /**
         * The goods type code and class are ints with no range defined here, and both default to
         * 0.
         */
        private int motGoodsTypeCode;
        private int goodsClass;
        private String goodsSettlementUnit;
        /**
         * Settlement quantity, the two weights and volume are doubles, while the piece count
         * goodsQty is an int. No relation between them is enforced, such as net weight not
         * exceeding gross weight.
         */
        private double goodsSettlementQty;
        private double goodsGrossWeight;
        private double goodsNetWeight;
        private double goodsVolume;
        private int goodsQty;
        private String goodsDesc;
        private int goodsStatus;

        /**
         * Uses the same format as the outer toString: quoted strings, with numbers and Object
         * fields printed bare. The outer toString embeds this text for each row of the goods list.
         */
        @Override
        public String toString() {
            return "TmsTruckingGoodsListBean{" +
                    "createUserId=" + createUserId +
                    ", createTime='" + createTime + '\'' +
                    ", updateUserId=" + updateUserId +
                    ", updateTime='" + updateTime + '\'' +
                    ", beginTime=" + beginTime +
                    ", endTime=" + endTime +
                    ", version=" + version +
                    ", truckingGoodsId=" + truckingGoodsId +
                    ", turckingId=" + turckingId +
                    ", truckingCode='" + truckingCode + '\'' +
                    ", orderId=" + orderId +
                    ", orderCode='" + orderCode + '\'' +
                    ", groupId=" + groupId +
                    ", goodsName='" + goodsName + '\'' +
                    ", motGoodsTypeCode=" + motGoodsTypeCode +
                    ", goodsClass=" + goodsClass +
                    ", goodsSettlementUnit='" + goodsSettlementUnit + '\'' +
                    ", goodsSettlementQty=" + goodsSettlementQty +
                    ", goodsGrossWeight=" + goodsGrossWeight +
                    ", goodsNetWeight=" + goodsNetWeight +
                    ", goodsVolume=" + goodsVolume +
                    ", goodsQty=" + goodsQty +
                    ", goodsDesc='" + goodsDesc + '\'' +
                    ", goodsStatus=" + goodsStatus +
                    '}';
        }

        /**
         * Accessors follow the same pattern as the outer class: the getter returns the field
         * unchanged and the setter overwrites it without validation.
         */
        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(int updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Object beginTime) {
            this.beginTime = beginTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getVersion() {
            return version;
        }

        public void setVersion(Object version) {
            this.version = version;
        }

        public int getTruckingGoodsId() {
            return truckingGoodsId;
        }

        public void setTruckingGoodsId(int truckingGoodsId) {
            this.truckingGoodsId = truckingGoodsId;
        }

        public int getTurckingId() {
            return turckingId;
        }

        /**
         * Changing a row's trucking id does not move the row into another record's list, because
         * list membership is held only by the outer record's list reference.
         */
        public void setTurckingId(int turckingId) {
            this.turckingId = turckingId;
        }

        public String getTruckingCode() {
            return truckingCode;
        }

        public void setTruckingCode(String truckingCode) {
            this.truckingCode = truckingCode;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getMotGoodsTypeCode() {
            return motGoodsTypeCode;
        }

        public void setMotGoodsTypeCode(int motGoodsTypeCode) {
            this.motGoodsTypeCode = motGoodsTypeCode;
        }

        public int getGoodsClass() {
            return goodsClass;
        }

        public void setGoodsClass(int goodsClass) {
            this.goodsClass = goodsClass;
        }

        public String getGoodsSettlementUnit() {
            return goodsSettlementUnit;
        }

        public void setGoodsSettlementUnit(String goodsSettlementUnit) {
            this.goodsSettlementUnit = goodsSettlementUnit;
        }

        public double getGoodsSettlementQty() {
            return goodsSettlementQty;
        }

        public void setGoodsSettlementQty(double goodsSettlementQty) {
            this.goodsSettlementQty = goodsSettlementQty;
        }

        public double getGoodsGrossWeight() {
            return goodsGrossWeight;
        }

        public void setGoodsGrossWeight(double goodsGrossWeight) {
            this.goodsGrossWeight = goodsGrossWeight;
        }

        public double getGoodsNetWeight() {
            return goodsNetWeight;
        }

        /**
         * Net weight is stored independently of gross weight, so a net weight larger than the
         * gross weight is accepted.
         */
        public void setGoodsNetWeight(double goodsNetWeight) {
            this.goodsNetWeight = goodsNetWeight;
        }

        public double getGoodsVolume() {
            return goodsVolume;
        }

        public void setGoodsVolume(double goodsVolume) {
            this.goodsVolume = goodsVolume;
        }

        public int getGoodsQty() {
            return goodsQty;
        }

        /**
         * Takes an int, so the piece count is always a whole number, and negative counts are
         * accepted.
         */
        public void setGoodsQty(int goodsQty) {
            this.goodsQty = goodsQty;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        public int getGoodsStatus() {
            return goodsStatus;
        }

        /**
         * Any int is accepted as a goods status, and this file does not define what the values
         * mean.
         */
        public void setGoodsStatus(int goodsStatus) {
            this.goodsStatus = goodsStatus;
        }
    }
}
