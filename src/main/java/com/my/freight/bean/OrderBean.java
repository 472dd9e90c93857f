/*
 * Holds one freight order and its shipping record as a serializable data object, with two nested
 * static holders for its goods lines and its exception records. Values go in through setters and
 * come out through getters, and no method links one field to another. Most outer String accessors
 * turn null into an empty string. The two list getters and getTmsOrderRule hand back a new empty
 * object instead of null, while getOilGasEnable and getLogisticsInfoPrice convert stored values
 * into a boolean and a primitive double. Object-typed fields pass through untouched, and the
 * toString methods print raw field values.
 */
package com.my.freight.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe : 订单
 */
public class OrderBean implements Serializable {
    /**
     * Each int field in this class starts at 0 and has no null state, so a record whose source
     * left the id out reads the same as one whose id is 0; appraisalDriverId has only a plain
     * getter and setter.
     */
    private int appraisalDriverId;
    private int createUserId;
    /**
     * Time values in the outer class are text and are never parsed here, so their format is
     * whatever the source supplied. getCreateTime and setCreateTime turn null into an empty
     * string, but a field that was never set still holds null, and toString prints it as null.
     */
    private String createTime;
    private int updateUserId;
    private String updateTime;
    /**
     * beginTime, endTime and version are typed Object, so any value, null included, is stored and
     * returned unchanged. A caller must test the runtime type before treating one as a date or a
     * number.
     */
    private Object beginTime;
    private Object endTime;
    private Object version;
    /**
     * The numeric shippingId and orderId are independent of the text codes orderCode and
     * shippingCode; the class never checks that an id and a code match.
     */
    private int shippingId;
    private int orderId;
    private String orderCode;
    private int truckingId;
    private String truckingCode;
    private int groupId;
    private String shippingCode;
    private String thirdShippingCode;
    /**
     * This field has no setter. Outside code can read it through getChangeCarTitleCode, which
     * returns an empty string for null, but cannot assign it through any method.
     */
    private String changeCarTitleCode;   //变更车辆抬头代码：主要用于标识抬头周期中，最后一次变更结果 的抬头代码

    private String shippingName;

    /**
     * Readable only through getHyFlag, which returns the raw int; there is no setter, and toString
     * does not print it.
     */
    private int hyFlag;//0集采1行业
    private int motBusinessTypeCode;
    private int shippingSettlementWay;
    private int shippingCalculateWay;
    private String shippingFreightUnit;
    /**
     * Amounts and weights in this class are plain doubles with no rounding or scale applied, so
     * each getter returns exactly the double that was stored, or 0.0 when it was never set.
     */
    private double shippingFreightTotal;
    private int shippingDriverId;
    private String shippingDriverName;
    private String shippingDriverMobile;
    private int shippingCarId;
    private String shippingCarCode;
    private String trailerCarName;//牵引车车牌
    private String shippingLoadProvince;
    private String shippingLoadCity;
    private String shippingLoadAreaName;
    /**
     * An int area value kept apart from the text shippingLoadAreaName above it; setting one never
     * updates the other.
     */
    private int shippingLoadArea;
    private String shippingLoadAddress;
    /**
     * Load coordinates default to 0.0 when unset, and the class cannot tell that apart from a real
     * point at zero longitude or latitude; the unload pair below behaves the same way.
     */
    private double shippingLoadLon;
    private double shippingLoadLat;
    private String shippingLoadCompany;
    private String shippingLoadContacter;
    private String shippingLoadContactMobile;
    private String shippingUnloadProvince;
    private String shippingUnloadCity;
    private String shippingUnloadAreaName;
    private int shippingUnloadArea;
    private String shippingUnloadAddress;
    private double shippingUnloadLon;
    private double shippingUnloadLat;
    private String shippingUnloadCompany;
    private String shippingUnloadContacter;
    private String shippingUnloadContactMobile;
    private String shippingUnloadContactIdentity;
    private int shippingSettlementClass;
    private int shippingDeficitWay;
    private double shippingDeficitValue;
    private double shippingDeficitScale;
    /**
     * The deficit and rise scope fields are Object, while their value, scale and unit price
     * siblings are doubles. So only the scopes can be null, and they come back exactly as stored.
     */
    private Object shippingDeficitScope;
    private double shippingDeficitUnitprice;
    private int shippingRiseWay;
    private double shippingRiseValue;
    private double shippingRiseScale;
    private Object shippingRiseScope;
    private double shippingRiseUnitprice;
    private String shippingLoadTime;
    private String shippingUnloadTime;
    /**
     * Typed Object, so this flag is returned as given and may be null, whereas the settlement
     * class, way and unit price near it are primitives that default to 0.
     */
    private Object shippingSettlementFlag;
    private String shippingSettlementUnit;
    private double shippingSettlementUnitprice;
    private String orderSettlementUnit;
    private double orderSettlementUnitprice;
    private double shippingPayableAmt;
    private double shippingCashAmt;
    /**
     * Typed Object, unlike the cash and advance amounts around it, so it can hold null or a
     * non-numeric value, and its getter performs no conversion.
     */
    private Object shippingCardAmt;
    private double shippingAdvanceAmt;
    private double shippingManagementAmt;
    private Object shippingInsuredAmt;
    private double shippingPremiumAmt;
    private double shippingOtherAmt;

    private String shippingOtherAmtDesc;
    /**
     * Has a getter that maps null to an empty string but no setter, and toString leaves it out.
     */
    private String shippingDesc;

    /**
     * Separate from shippingOtherDeduct further down; the class never copies or compares the two,
     * so each keeps only what was written to it.
     */
    private double shippingOtherDeductAmt;

    /**
     * A raw int code with no mapping of its values in this class, so any comparison against
     * particular codes is done by the caller.
     */
    private int shippingStatus;
    private Object shippingType;
    /**
     * Read and written as a raw int through getOilOrGas and setOilOrGas. It is independent of
     * oilGasEnable below, which has its own boolean reader.
     */
    private int oilOrGas;
    private String oilGasCardNo;
    private String etcCardNo;
    private double oilGasScale;
    private String groupCompany;//集采公司名称
    private String outAccountGroupName;//组织名称

    /**
     * The numeric source and its display name are separate fields with getters only; the int is
     * returned as is, and the name comes back with null mapped to an empty string.
     */
    private int advanceTaxSource;
    private String advanceTaxSourceName;
    /**
     * thirdSignStatus, exceptionRemark, driverInsureEnable, orderSourceType and orderSource have
     * getters only, so code outside the class cannot change them through a method.
     */
    private int thirdSignStatus;
    private String exceptionRemark;
    private int driverInsureEnable;
    private int orderSourceType;
    private int orderSource;
    /**
     * Stored as an int but exposed only as a boolean by getOilGasEnable, which treats exactly 1 as
     * enabled.
     */
    private int oilGasEnable;
    /**
     * A boxed Double, so the field itself can be null. getLogisticsInfoPrice still hands out a
     * primitive 0.0 in that case, so callers cannot tell null from zero.
     */
    private Double logisticsInfoPrice;
    /**
     * An amount kept as a String rather than a double; the class does no parsing, and its getter
     * and setter map null to an empty string.
     */
    private String shippingTotalAmt;

    public int getHyFlag() {
        return hyFlag;
    }

    /**
     * Reads finishSignTime, a field declared further down, which Java allows. The getter covers
     * the never-set case where the field is still null, and the setter stores a null argument as
     * an empty string.
     */
    public String getFinishSignTime() {
        return finishSignTime == null ? "" : finishSignTime;
    }

    public void setFinishSignTime(String finishSignTime) {
        this.finishSignTime = finishSignTime == null ? "" : finishSignTime;
    }

    /**
     * trailerCarName has no setter; this getter is its only accessor and maps null to an empty
     * string.
     */
    public String getTrailerCarName() {
        return trailerCarName == null ? "" : trailerCarName;
    }

    public int getThirdSignStatus() {
        return thirdSignStatus;
    }

    public String getAdvanceTaxSourceName() {
        return advanceTaxSourceName == null ? "" : advanceTaxSourceName;
    }

    public int getAdvanceTaxSource() {
        return advanceTaxSource;
    }

    public String getThirdShippingCode() {
        return thirdShippingCode == null ? "" : thirdShippingCode;
    }

    public String getChangeCarTitleCode() {
        return changeCarTitleCode == null ? "" : changeCarTitleCode;
    }

    public String getExceptionRemark() {
        return exceptionRemark == null ? "" : exceptionRemark;
    }

    public int getDriverInsureEnable() {
        return driverInsureEnable;
    }

    /**
     * Returns the stored double as is. Because there is no setter, the class gives callers no
     * method to change it.
     */
    public double getOilGasScale() {
        return oilGasScale;
    }

    public int getOrderSourceType() {
        return orderSourceType;
    }

    public int getOrderSource() {
        return orderSource;
    }

    /**
     * Returns true only when oilGasEnable equals 1. Values such as 0, 2 or -1 all give false, so a
     * stored 2 reads the same as 0.
     */
    public boolean getOilGasEnable() {
        if (oilGasEnable == 1) {
            return true;
        }
        return false;
    }

    /**
     * A text field with a normalising getter and setter; toString prints it in quotes.
     */
    private String shippingCustomer;
    /**
     * exceptionDesc, exeCreateTime, shippingInvoiceAmt and shippingExceptionStatus are Object, so
     * they keep whatever type they were given, and their getters return it unchanged, null
     * included.
     */
    private Object exceptionDesc;
    private Object exeCreateTime;
    private Object shippingInvoiceAmt;
    private Object shippingExceptionStatus;
    private String finishSignTime;//签收时间
    /**
     * Holds the list reference passed to setTmsExceptions. It stays null until set, and
     * getTmsExceptions hides that null from callers.
     */
    private List<TmsExceptionsBean> tmsExceptions;

    /**
     * The contract document value is text; its accessors map null to an empty string, and the
     * class never inspects its content.
     */
    private String shippingContractPdf;
    /**
     * Works like tmsExceptions: null until setTmsShippingGoodsList is called, with the getter
     * substituting an empty list.
     */
    private List<TmsShippingGoodsListBean> tmsShippingGoodsList;

    /**
     * Readable through getFinishLoadTime, which maps null to an empty string. There is no setter,
     * and toString prints it without the quotes it uses for most other strings.
     */
    private String finishLoadTime;
    /**
     * The loaded total is a double kept apart from the goods lines; nothing here sums the goods
     * quantities into it.
     */
    private double finishLoadTotal;
    private String finishLoadBill;
    /**
     * The zip variants of the load bill and image are Object, while the plain bill and image are
     * Strings, so only the zip fields skip null-to-empty mapping.
     */
    private Object finishLoadBillZip;

    private String finishLoadImage;
    private Object finishLoadImageZip;
    private String finishLoadBoundNo;  //装货过过磅重量
    private String finishUnloadBoundNo;  //卸货过磅重量

    /**
     * Weighbridge readings are kept as text, not numbers, and neither bound-number field has a
     * setter; this getter and the one below return an empty string for null.
     */
    public String getFinishLoadBoundNo() {
        return finishLoadBoundNo == null ? "" : finishLoadBoundNo;
    }

    public String getFinishUnloadBoundNo() {
        return finishUnloadBoundNo == null ? "" : finishUnloadBoundNo;
    }

    /**
     * Never returns null. When tmsOrderRule is unset, it builds a new TmsOrderRule on each call
     * without storing it, so two calls return different objects and changes made to the returned
     * object are lost. Once the field holds a value, that same object is returned on every call.
     */
    public TmsOrderRule getTmsOrderRule() {
        if (tmsOrderRule == null) {
            return new TmsOrderRule();
        }
        return tmsOrderRule;
    }

    /**
     * Declared after its getter, with no setter, so getTmsOrderRule is the only member that reads
     * it and no member writes it.
     */
    private TmsOrderRule tmsOrderRule;

    private String finishUnloadTime;
    private double finishUnloadTotal;
    private String finishUnloadBill;
    private Object finishUnloadBillZip;
    private String finishUnloadImage;
    private Object finishUnloadImageZip;
    /**
     * orderFinalAmt is Object while shippingFinalAmt beside it is a double, so the order figure
     * may be null and the shipping figure reads 0.0 when unset.
     */
    private Object orderFinalAmt;
    private double shippingFinalAmt;
    /**
     * The damage, overdue and other deductions are stored independently; nothing here subtracts
     * them from shippingFinalAmt or any other amount.
     */
    private double shippingDamageDeduct;
    private double shippingOverdueDeduct;
    private double shippingOtherDeduct;

    private String shippingPayUserName;//预付款充值人名称
    private int shippingPaySource;  //充值方式判断：31000银联  31002后台随行付充值
    private String financeConfirmTime;//财务出款时间

    /**
     * These three payment accessors are getters only. The name and time map null to an empty
     * string, and the pay source returns the raw int.
     */
    public String getShippingPayUserName() {
        return shippingPayUserName == null ? "" : shippingPayUserName;
    }

    public int getShippingPaySource() {
        return shippingPaySource;
    }

    public String getFinanceConfirmTime() {
        return financeConfirmTime == null ? "" : financeConfirmTime;
    }

    /**
     * Unboxes logisticsInfoPrice and returns 0.0 when it is null. After
     * setLogisticsInfoPrice(null) it returns 0.0; after setLogisticsInfoPrice(12.5) it returns
     * 12.5.
     */
    public double getLogisticsInfoPrice() {
        return logisticsInfoPrice == null ? 0.0 : logisticsInfoPrice.doubleValue();
    }

    /**
     * Unlike most setters here, it stores null as given and leaves the getter to supply the 0.0
     * default.
     */
    public void setLogisticsInfoPrice(Double logisticsInfoPrice) {
        this.logisticsInfoPrice = logisticsInfoPrice;
    }

    public String getShippingTotalAmt() {
        return shippingTotalAmt == null ? "" : shippingTotalAmt;
    }

    public void setShippingTotalAmt(String shippingTotalAmt) {
        this.shippingTotalAmt = shippingTotalAmt == null ? "" : shippingTotalAmt;
    }

    public int getAppraisalDriverId() {
        return appraisalDriverId;
    }

    public void setAppraisalDriverId(int appraisalDriverId) {
        this.appraisalDriverId = appraisalDriverId;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateTime() {
        return createTime == null ? "" : createTime;
    }

    /**
     * Stores an empty string for null, so once this setter has run the field is no longer null;
     * toString shows null only for a field that was never set.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime == null ? "" : createTime;
    }

    public int getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(int updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateTime() {
        return updateTime == null ? "" : updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime == null ? "" : updateTime;
    }

    /**
     * Returns the stored Object without conversion or copying, so a mutable value passed to
     * setBeginTime is shared between the bean and the caller.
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

    /**
     * Returns the stored value unchanged; no other member of the class reads or updates version.
     */
    public Object getVersion() {
        return version;
    }

    public void setVersion(Object version) {
        this.version = version;
    }

    public int getShippingId() {
        return shippingId;
    }

    public void setShippingId(int shippingId) {
        this.shippingId = shippingId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns an empty string rather than null, so callers can call String methods on it without a
     * null check.
     */
    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode == null ? "" : orderCode;
    }

    public int getTruckingId() {
        return truckingId;
    }

    public void setTruckingId(int truckingId) {
        this.truckingId = truckingId;
    }

    public String getTruckingCode() {
        return truckingCode == null ? "" : truckingCode;
    }

    public void setTruckingCode(String truckingCode) {
        this.truckingCode = truckingCode == null ? "" : truckingCode;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getShippingCode() {
        return shippingCode == null ? "" : shippingCode;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode == null ? "" : shippingCode;
    }

    public String getShippingName() {
        return shippingName == null ? "" : shippingName;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName == null ? "" : shippingName;
    }

    public int getMotBusinessTypeCode() {
        return motBusinessTypeCode;
    }

    public void setMotBusinessTypeCode(int motBusinessTypeCode) {
        this.motBusinessTypeCode = motBusinessTypeCode;
    }

    public int getShippingSettlementWay() {
        return shippingSettlementWay;
    }

    public void setShippingSettlementWay(int shippingSettlementWay) {
        this.shippingSettlementWay = shippingSettlementWay;
    }

    public int getShippingCalculateWay() {
        return shippingCalculateWay;
    }

    public void setShippingCalculateWay(int shippingCalculateWay) {
        this.shippingCalculateWay = shippingCalculateWay;
    }

    public String getShippingFreightUnit() {
        return shippingFreightUnit == null ? "" : shippingFreightUnit;
    }

    public void setShippingFreightUnit(String shippingFreightUnit) {
        this.shippingFreightUnit = shippingFreightUnit == null ? "" : shippingFreightUnit;
    }

    /**
     * Returns the stored total as is; nothing in this class recomputes it from a unit price or
     * from the goods quantities.
     */
    public double getShippingFreightTotal() {
        return shippingFreightTotal;
    }

    public void setShippingFreightTotal(double shippingFreightTotal) {
        this.shippingFreightTotal = shippingFreightTotal;
    }

    public int getShippingDriverId() {
        return shippingDriverId;
    }

    public void setShippingDriverId(int shippingDriverId) {
        this.shippingDriverId = shippingDriverId;
    }

    public String getShippingDriverName() {
        return shippingDriverName == null ? "" : shippingDriverName;
    }

    public void setShippingDriverName(String shippingDriverName) {
        this.shippingDriverName = shippingDriverName == null ? "" : shippingDriverName;
    }

    public String getShippingDriverMobile() {
        return shippingDriverMobile == null ? "" : shippingDriverMobile;
    }

    public void setShippingDriverMobile(String shippingDriverMobile) {
        this.shippingDriverMobile = shippingDriverMobile == null ? "" : shippingDriverMobile;
    }

    public int getShippingCarId() {
        return shippingCarId;
    }

    public void setShippingCarId(int shippingCarId) {
        this.shippingCarId = shippingCarId;
    }

    public String getShippingCarCode() {
        return shippingCarCode == null ? "" : shippingCarCode;
    }

    public void setShippingCarCode(String shippingCarCode) {
        this.shippingCarCode = shippingCarCode == null ? "" : shippingCarCode;
    }

    public String getShippingLoadProvince() {
        return shippingLoadProvince == null ? "" : shippingLoadProvince;
    }

    public void setShippingLoadProvince(String shippingLoadProvince) {
        this.shippingLoadProvince = shippingLoadProvince == null ? "" : shippingLoadProvince;
    }

    public String getShippingLoadCity() {
        return shippingLoadCity == null ? "" : shippingLoadCity;
    }

    public void setShippingLoadCity(String shippingLoadCity) {
        this.shippingLoadCity = shippingLoadCity == null ? "" : shippingLoadCity;
    }

    public String getShippingLoadAreaName() {
        return shippingLoadAreaName == null ? "" : shippingLoadAreaName;
    }

    public void setShippingLoadAreaName(String shippingLoadAreaName) {
        this.shippingLoadAreaName = shippingLoadAreaName == null ? "" : shippingLoadAreaName;
    }

    /**
     * A numeric area code separate from the name returned by getShippingLoadAreaName; setting one
     * leaves the other unchanged.
     */
    public int getShippingLoadArea() {
        return shippingLoadArea;
    }

    public void setShippingLoadArea(int shippingLoadArea) {
        this.shippingLoadArea = shippingLoadArea;
    }

    public String getShippingLoadAddress() {
        return shippingLoadAddress == null ? "" : shippingLoadAddress;
    }

    public void setShippingLoadAddress(String shippingLoadAddress) {
        this.shippingLoadAddress = shippingLoadAddress == null ? "" : shippingLoadAddress;
    }

    public double getShippingLoadLon() {
        return shippingLoadLon;
    }

    public void setShippingLoadLon(double shippingLoadLon) {
        this.shippingLoadLon = shippingLoadLon;
    }

    public double getShippingLoadLat() {
        return shippingLoadLat;
    }

    public void setShippingLoadLat(double shippingLoadLat) {
        this.shippingLoadLat = shippingLoadLat;
    }

    public String getShippingLoadCompany() {
        return shippingLoadCompany == null ? "" : shippingLoadCompany;
    }

    public void setShippingLoadCompany(String shippingLoadCompany) {
        this.shippingLoadCompany = shippingLoadCompany == null ? "" : shippingLoadCompany;
    }

    public String getShippingLoadContacter() {
        return shippingLoadContacter == null ? "" : shippingLoadContacter;
    }

    public void setShippingLoadContacter(String shippingLoadContacter) {
        this.shippingLoadContacter = shippingLoadContacter == null ? "" : shippingLoadContacter;
    }

    public String getShippingLoadContactMobile() {
        return shippingLoadContactMobile == null ? "" : shippingLoadContactMobile;
    }

    public void setShippingLoadContactMobile(String shippingLoadContactMobile) {
        this.shippingLoadContactMobile = shippingLoadContactMobile == null ? "" : shippingLoadContactMobile;
    }

    public String getShippingUnloadProvince() {
        return shippingUnloadProvince == null ? "" : shippingUnloadProvince;
    }

    public void setShippingUnloadProvince(String shippingUnloadProvince) {
        this.shippingUnloadProvince = shippingUnloadProvince == null ? "" : shippingUnloadProvince;
    }

    public String getShippingUnloadCity() {
        return shippingUnloadCity == null ? "" : shippingUnloadCity;
    }

    public void setShippingUnloadCity(String shippingUnloadCity) {
        this.shippingUnloadCity = shippingUnloadCity == null ? "" : shippingUnloadCity;
    }

    public String getShippingUnloadAreaName() {
        return shippingUnloadAreaName == null ? "" : shippingUnloadAreaName;
    }

    public void setShippingUnloadAreaName(String shippingUnloadAreaName) {
        this.shippingUnloadAreaName = shippingUnloadAreaName == null ? "" : shippingUnloadAreaName;
    }

    public int getShippingUnloadArea() {
        return shippingUnloadArea;
    }

    public void setShippingUnloadArea(int shippingUnloadArea) {
        this.shippingUnloadArea = shippingUnloadArea;
    }

    public String getShippingUnloadAddress() {
        return shippingUnloadAddress == null ? "" : shippingUnloadAddress;
    }

    public void setShippingUnloadAddress(String shippingUnloadAddress) {
        this.shippingUnloadAddress = shippingUnloadAddress == null ? "" : shippingUnloadAddress;
    }

    public double getShippingUnloadLon() {
        return shippingUnloadLon;
    }

    public void setShippingUnloadLon(double shippingUnloadLon) {
        this.shippingUnloadLon = shippingUnloadLon;
    }

    public double getShippingUnloadLat() {
        return shippingUnloadLat;
    }

    public void setShippingUnloadLat(double shippingUnloadLat) {
        this.shippingUnloadLat = shippingUnloadLat;
    }

    public String getShippingUnloadCompany() {
        return shippingUnloadCompany == null ? "" : shippingUnloadCompany;
    }

    public void setShippingUnloadCompany(String shippingUnloadCompany) {
        this.shippingUnloadCompany = shippingUnloadCompany == null ? "" : shippingUnloadCompany;
    }

    public String getShippingUnloadContacter() {
        return shippingUnloadContacter == null ? "" : shippingUnloadContacter;
    }

    public void setShippingUnloadContacter(String shippingUnloadContacter) {
        this.shippingUnloadContacter = shippingUnloadContacter == null ? "" : shippingUnloadContacter;
    }

    public String getShippingUnloadContactMobile() {
        return shippingUnloadContactMobile == null ? "" : shippingUnloadContactMobile;
    }

    public void setShippingUnloadContactMobile(String shippingUnloadContactMobile) {
        this.shippingUnloadContactMobile = shippingUnloadContactMobile == null ? "" : shippingUnloadContactMobile;
    }

    public String getShippingUnloadContactIdentity() {
        return shippingUnloadContactIdentity == null ? "" : shippingUnloadContactIdentity;
    }

    public void setShippingUnloadContactIdentity(String shippingUnloadContactIdentity) {
        this.shippingUnloadContactIdentity = shippingUnloadContactIdentity == null ? "" : shippingUnloadContactIdentity;
    }

    public int getShippingSettlementClass() {
        return shippingSettlementClass;
    }

    public void setShippingSettlementClass(int shippingSettlementClass) {
        this.shippingSettlementClass = shippingSettlementClass;
    }

    /**
     * Returns the raw int selector. This class applies no deficit calculation with it or with the
     * value, scale or unit price.
     */
    public int getShippingDeficitWay() {
        return shippingDeficitWay;
    }

    public void setShippingDeficitWay(int shippingDeficitWay) {
        this.shippingDeficitWay = shippingDeficitWay;
    }

    public double getShippingDeficitValue() {
        return shippingDeficitValue;
    }

    public void setShippingDeficitValue(double shippingDeficitValue) {
        this.shippingDeficitValue = shippingDeficitValue;
    }

    public double getShippingDeficitScale() {
        return shippingDeficitScale;
    }

    public void setShippingDeficitScale(double shippingDeficitScale) {
        this.shippingDeficitScale = shippingDeficitScale;
    }

    /**
     * Returns the Object exactly as stored, possibly null, with no conversion attempted.
     */
    public Object getShippingDeficitScope() {
        return shippingDeficitScope;
    }

    public void setShippingDeficitScope(Object shippingDeficitScope) {
        this.shippingDeficitScope = shippingDeficitScope;
    }

    public double getShippingDeficitUnitprice() {
        return shippingDeficitUnitprice;
    }

    public void setShippingDeficitUnitprice(double shippingDeficitUnitprice) {
        this.shippingDeficitUnitprice = shippingDeficitUnitprice;
    }

    /**
     * The rise settings mirror the deficit settings field for field and are just as passive here:
     * nothing combines way, value, scale and unit price.
     */
    public int getShippingRiseWay() {
        return shippingRiseWay;
    }

    public void setShippingRiseWay(int shippingRiseWay) {
        this.shippingRiseWay = shippingRiseWay;
    }

    public double getShippingRiseValue() {
        return shippingRiseValue;
    }

    public void setShippingRiseValue(double shippingRiseValue) {
        this.shippingRiseValue = shippingRiseValue;
    }

    public double getShippingRiseScale() {
        return shippingRiseScale;
    }

    public void setShippingRiseScale(double shippingRiseScale) {
        this.shippingRiseScale = shippingRiseScale;
    }

    public Object getShippingRiseScope() {
        return shippingRiseScope;
    }

    public void setShippingRiseScope(Object shippingRiseScope) {
        this.shippingRiseScope = shippingRiseScope;
    }

    public double getShippingRiseUnitprice() {
        return shippingRiseUnitprice;
    }

    public void setShippingRiseUnitprice(double shippingRiseUnitprice) {
        this.shippingRiseUnitprice = shippingRiseUnitprice;
    }

    public String getShippingLoadTime() {
        return shippingLoadTime == null ? "" : shippingLoadTime;
    }

    public void setShippingLoadTime(String shippingLoadTime) {
        this.shippingLoadTime = shippingLoadTime == null ? "" : shippingLoadTime;
    }

    public String getShippingUnloadTime() {
        return shippingUnloadTime == null ? "" : shippingUnloadTime;
    }

    public void setShippingUnloadTime(String shippingUnloadTime) {
        this.shippingUnloadTime = shippingUnloadTime == null ? "" : shippingUnloadTime;
    }

    public Object getShippingSettlementFlag() {
        return shippingSettlementFlag;
    }

    public void setShippingSettlementFlag(Object shippingSettlementFlag) {
        this.shippingSettlementFlag = shippingSettlementFlag;
    }

    public String getShippingSettlementUnit() {
        return shippingSettlementUnit == null ? "" : shippingSettlementUnit;
    }

    public void setShippingSettlementUnit(String shippingSettlementUnit) {
        this.shippingSettlementUnit = shippingSettlementUnit == null ? "" : shippingSettlementUnit;
    }

    /**
     * The shipping and order settlement prices are separate doubles, each with its own unit field;
     * the class does not derive one from the other.
     */
    public double getShippingSettlementUnitprice() {
        return shippingSettlementUnitprice;
    }

    public void setShippingSettlementUnitprice(double shippingSettlementUnitprice) {
        this.shippingSettlementUnitprice = shippingSettlementUnitprice;
    }

    public String getOrderSettlementUnit() {
        return orderSettlementUnit == null ? "" : orderSettlementUnit;
    }

    public void setOrderSettlementUnit(String orderSettlementUnit) {
        this.orderSettlementUnit = orderSettlementUnit == null ? "" : orderSettlementUnit;
    }

    public double getOrderSettlementUnitprice() {
        return orderSettlementUnitprice;
    }

    public void setOrderSettlementUnitprice(double orderSettlementUnitprice) {
        this.orderSettlementUnitprice = orderSettlementUnitprice;
    }

    public double getShippingPayableAmt() {
        return shippingPayableAmt;
    }

    public void setShippingPayableAmt(double shippingPayableAmt) {
        this.shippingPayableAmt = shippingPayableAmt;
    }

    public double getShippingCashAmt() {
        return shippingCashAmt;
    }

    public void setShippingCashAmt(double shippingCashAmt) {
        this.shippingCashAmt = shippingCashAmt;
    }

    public Object getShippingCardAmt() {
        return shippingCardAmt;
    }

    public void setShippingCardAmt(Object shippingCardAmt) {
        this.shippingCardAmt = shippingCardAmt;
    }

    public double getShippingAdvanceAmt() {
        return shippingAdvanceAmt;
    }

    public void setShippingAdvanceAmt(double shippingAdvanceAmt) {
        this.shippingAdvanceAmt = shippingAdvanceAmt;
    }

    public double getShippingManagementAmt() {
        return shippingManagementAmt;
    }

    public void setShippingManagementAmt(double shippingManagementAmt) {
        this.shippingManagementAmt = shippingManagementAmt;
    }

    public Object getShippingInsuredAmt() {
        return shippingInsuredAmt;
    }

    public void setShippingInsuredAmt(Object shippingInsuredAmt) {
        this.shippingInsuredAmt = shippingInsuredAmt;
    }

    public double getShippingPremiumAmt() {
        return shippingPremiumAmt;
    }

    public void setShippingPremiumAmt(double shippingPremiumAmt) {
        this.shippingPremiumAmt = shippingPremiumAmt;
    }

    public double getShippingOtherAmt() {
        return shippingOtherAmt;
    }

    public void setShippingOtherAmt(double shippingOtherAmt) {
        this.shippingOtherAmt = shippingOtherAmt;
    }

    public String getShippingOtherAmtDesc() {
        return shippingOtherAmtDesc == null ? "" : shippingOtherAmtDesc;
    }

    public void setShippingOtherAmtDesc(String shippingOtherAmtDesc) {
        this.shippingOtherAmtDesc = shippingOtherAmtDesc == null ? "" : shippingOtherAmtDesc;
    }

    /**
     * The only accessor for shippingDesc; it returns an empty string when the field is null.
     */
    public String getShippingDesc() {
        return shippingDesc == null ? "" : shippingDesc;
    }

    public int getShippingStatus() {
        return shippingStatus;
    }

    public void setShippingStatus(int shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public Object getShippingType() {
        return shippingType;
    }

    public void setShippingType(Object shippingType) {
        this.shippingType = shippingType;
    }

    public String getFinishLoadTime() {
        return finishLoadTime == null ? "" : finishLoadTime;
    }

    /**
     * Returns the loaded total as stored, 0.0 when unset; the unloaded total further down is a
     * separate field, and the class never compares the two.
     */
    public double getFinishLoadTotal() {
        return finishLoadTotal;
    }

    public void setFinishLoadTotal(double finishLoadTotal) {
        this.finishLoadTotal = finishLoadTotal;
    }

    public String getFinishLoadBill() {
        return finishLoadBill == null ? "" : finishLoadBill;
    }

    public void setFinishLoadBill(String finishLoadBill) {
        this.finishLoadBill = finishLoadBill == null ? "" : finishLoadBill;
    }

    public Object getFinishLoadBillZip() {
        return finishLoadBillZip;
    }

    public void setFinishLoadBillZip(Object finishLoadBillZip) {
        this.finishLoadBillZip = finishLoadBillZip;
    }

    public String getFinishLoadImage() {
        return finishLoadImage == null ? "" : finishLoadImage;
    }

    public void setFinishLoadImage(String finishLoadImage) {
        this.finishLoadImage = finishLoadImage == null ? "" : finishLoadImage;
    }

    public Object getFinishLoadImageZip() {
        return finishLoadImageZip;
    }

    public void setFinishLoadImageZip(Object finishLoadImageZip) {
        this.finishLoadImageZip = finishLoadImageZip;
    }

    public String getFinishUnloadTime() {
        return finishUnloadTime == null ? "" : finishUnloadTime;
    }

    public double getFinishUnloadTotal() {
        return finishUnloadTotal;
    }

    public void setFinishUnloadTotal(double finishUnloadTotal) {
        this.finishUnloadTotal = finishUnloadTotal;
    }

    public String getFinishUnloadBill() {
        return finishUnloadBill == null ? "" : finishUnloadBill;
    }

    public void setFinishUnloadBill(String finishUnloadBill) {
        this.finishUnloadBill = finishUnloadBill == null ? "" : finishUnloadBill;
    }

    public Object getFinishUnloadBillZip() {
        return finishUnloadBillZip;
    }

    public void setFinishUnloadBillZip(Object finishUnloadBillZip) {
        this.finishUnloadBillZip = finishUnloadBillZip;
    }

    public String getFinishUnloadImage() {
        return finishUnloadImage == null ? "" : finishUnloadImage;
    }

    public void setFinishUnloadImage(String finishUnloadImage) {
        this.finishUnloadImage = finishUnloadImage == null ? "" : finishUnloadImage;
    }

    public Object getFinishUnloadImageZip() {
        return finishUnloadImageZip;
    }

    public void setFinishUnloadImageZip(Object finishUnloadImageZip) {
        this.finishUnloadImageZip = finishUnloadImageZip;
    }

    public Object getOrderFinalAmt() {
        return orderFinalAmt;
    }

    public void setOrderFinalAmt(Object orderFinalAmt) {
        this.orderFinalAmt = orderFinalAmt;
    }

    public double getShippingFinalAmt() {
        return shippingFinalAmt;
    }

    public void setShippingFinalAmt(double shippingFinalAmt) {
        this.shippingFinalAmt = shippingFinalAmt;
    }

    public double getShippingDamageDeduct() {
        return shippingDamageDeduct;
    }

    public void setShippingDamageDeduct(double shippingDamageDeduct) {
        this.shippingDamageDeduct = shippingDamageDeduct;
    }

    public double getShippingOverdueDeduct() {
        return shippingOverdueDeduct;
    }

    public void setShippingOverdueDeduct(double shippingOverdueDeduct) {
        this.shippingOverdueDeduct = shippingOverdueDeduct;
    }

    public double getShippingOtherDeduct() {
        return shippingOtherDeduct;
    }

    public void setShippingOtherDeduct(double shippingOtherDeduct) {
        this.shippingOtherDeduct = shippingOtherDeduct;
    }

    public String getShippingCustomer() {
        return shippingCustomer == null ? "" : shippingCustomer;
    }

    public void setShippingCustomer(String shippingCustomer) {
        this.shippingCustomer = shippingCustomer == null ? "" : shippingCustomer;
    }

    public Object getExceptionDesc() {
        return exceptionDesc;
    }

    public void setExceptionDesc(Object exceptionDesc) {
        this.exceptionDesc = exceptionDesc;
    }

    public Object getExeCreateTime() {
        return exeCreateTime;
    }

    public void setExeCreateTime(Object exeCreateTime) {
        this.exeCreateTime = exeCreateTime;
    }

    public Object getShippingInvoiceAmt() {
        return shippingInvoiceAmt;
    }

    public void setShippingInvoiceAmt(Object shippingInvoiceAmt) {
        this.shippingInvoiceAmt = shippingInvoiceAmt;
    }

    public Object getShippingExceptionStatus() {
        return shippingExceptionStatus;
    }

    public void setShippingExceptionStatus(Object shippingExceptionStatus) {
        this.shippingExceptionStatus = shippingExceptionStatus;
    }

    public int getOilOrGas() {
        return oilOrGas;
    }

    public void setOilOrGas(int oilOrGas) {
        this.oilOrGas = oilOrGas;
    }

    /**
     * Card numbers are text with null mapped to an empty string, and toString includes both card
     * fields.
     */
    public String getOilGasCardNo() {
        return oilGasCardNo == null ? "" : oilGasCardNo;
    }

    public void setOilGasCardNo(String oilGasCardNo) {
        this.oilGasCardNo = oilGasCardNo == null ? "" : oilGasCardNo;
    }

    public String getEtcCardNo() {
        return etcCardNo == null ? "" : etcCardNo;
    }

    public void setEtcCardNo(String etcCardNo) {
        this.etcCardNo = etcCardNo == null ? "" : etcCardNo;
    }

    public String getShippingContractPdf() {
        return shippingContractPdf == null ? "" : shippingContractPdf;
    }

    public void setShippingContractPdf(String shippingContractPdf) {
        this.shippingContractPdf = shippingContractPdf == null ? "" : shippingContractPdf;
    }

    /**
     * groupCompany has both a getter and a setter, but outAccountGroupName just below has only a
     * getter.
     */
    public String getGroupCompany() {
        return groupCompany == null ? "" : groupCompany;
    }

    public String getOutAccountGroupName() {
        return outAccountGroupName == null ? "" : outAccountGroupName;
    }

    public void setGroupCompany(String groupCompany) {
        this.groupCompany = groupCompany == null ? "" : groupCompany;
    }

    public double getShippingOtherDeductAmt() {
        return shippingOtherDeductAmt;
    }

    public void setShippingOtherDeductAmt(double shippingOtherDeductAmt) {
        this.shippingOtherDeductAmt = shippingOtherDeductAmt;
    }

    /**
     * Returns a new empty ArrayList when no list was set, without storing it, so items added to
     * that returned list are lost. When a list was set, the stored list itself is returned, and
     * changes to it affect this bean.
     */
    public List<TmsExceptionsBean> getTmsExceptions() {
        return tmsExceptions == null ? new ArrayList<>() : tmsExceptions;
    }

    /**
     * Stores the given reference, null included. A later null is hidden by getTmsExceptions, but
     * toString prints null.
     */
    public void setTmsExceptions(List<TmsExceptionsBean> tmsExceptions) {
        this.tmsExceptions = tmsExceptions;
    }


    /**
     * Follows the same rule as getTmsExceptions: a fresh, unstored empty list when the field is
     * null, otherwise the stored list itself.
     */
    public List<TmsShippingGoodsListBean> getTmsShippingGoodsList() {
        return tmsShippingGoodsList == null ? new ArrayList<>() : tmsShippingGoodsList;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this bean.
     */
    public void setTmsShippingGoodsList(List<TmsShippingGoodsListBean> tmsShippingGoodsList) {
        this.tmsShippingGoodsList = tmsShippingGoodsList;
    }

    /**
     * Builds a debug string from the raw fields rather than the getters, so unset strings show as
     * null rather than empty. The label reads ListBean, and fields such as hyFlag, the bound
     * numbers and tmsOrderRule are not part of it. A new field appears here only if appended by
     * hand.
     */
    @Override
    public String toString() {
        // The two lists are concatenated through their own toString; for a standard list such as
        // ArrayList, that calls each element's toString. So the nested beans' methods decide how
        // goods lines and exceptions appear.
        return "ListBean{" +
                "appraisalDriverId=" + appraisalDriverId +
                ", createUserId=" + createUserId +
                ", createTime='" + createTime + '\'' +
                ", updateUserId=" + updateUserId +
                ", updateTime='" + updateTime + '\'' +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", version=" + version +
                ", shippingId=" + shippingId +
                ", orderId=" + orderId +
                ", orderCode='" + orderCode + '\'' +
                ", truckingId=" + truckingId +
                ", truckingCode='" + truckingCode + '\'' +
                ", groupId=" + groupId +
                ", shippingCode='" + shippingCode + '\'' +
                ", shippingName='" + shippingName + '\'' +
                ", motBusinessTypeCode=" + motBusinessTypeCode +
                ", shippingSettlementWay=" + shippingSettlementWay +
                ", shippingCalculateWay=" + shippingCalculateWay +
                ", shippingFreightUnit='" + shippingFreightUnit + '\'' +
                ", shippingFreightTotal=" + shippingFreightTotal +
                ", shippingDriverId=" + shippingDriverId +
                ", shippingDriverName='" + shippingDriverName + '\'' +
                ", shippingDriverMobile='" + shippingDriverMobile + '\'' +
                ", shippingCarId=" + shippingCarId +
                ", shippingCarCode='" + shippingCarCode + '\'' +
                ", shippingLoadProvince='" + shippingLoadProvince + '\'' +
                ", shippingLoadCity='" + shippingLoadCity + '\'' +
                ", shippingLoadAreaName='" + shippingLoadAreaName + '\'' +
                ", shippingLoadArea=" + shippingLoadArea +
                ", shippingLoadAddress='" + shippingLoadAddress + '\'' +
                ", shippingLoadLon=" + shippingLoadLon +
                ", shippingLoadLat=" + shippingLoadLat +
                ", shippingLoadCompany='" + shippingLoadCompany + '\'' +
                ", shippingLoadContacter='" + shippingLoadContacter + '\'' +
                ", shippingLoadContactMobile='" + shippingLoadContactMobile + '\'' +
                ", shippingUnloadProvince='" + shippingUnloadProvince + '\'' +
                ", shippingUnloadCity='" + shippingUnloadCity + '\'' +
                ", shippingUnloadAreaName='" + shippingUnloadAreaName + '\'' +
                ", shippingUnloadArea=" + shippingUnloadArea +
                ", shippingUnloadAddress='" + shippingUnloadAddress + '\'' +
                ", shippingUnloadLon=" + shippingUnloadLon +
                ", shippingUnloadLat=" + shippingUnloadLat +
                ", shippingUnloadCompany='" + shippingUnloadCompany + '\'' +
                ", shippingUnloadContacter='" + shippingUnloadContacter + '\'' +
                ", shippingUnloadContactMobile='" + shippingUnloadContactMobile + '\'' +
                ", shippingUnloadContactIdentity='" + shippingUnloadContactIdentity + '\'' +
                ", shippingSettlementClass=" + shippingSettlementClass +
                ", shippingDeficitWay=" + shippingDeficitWay +
                ", shippingDeficitValue=" + shippingDeficitValue +
                ", shippingDeficitScale=" + shippingDeficitScale +
                ", shippingDeficitScope=" + shippingDeficitScope +
                ", shippingDeficitUnitprice=" + shippingDeficitUnitprice +
                ", shippingRiseWay=" + shippingRiseWay +
                ", shippingRiseValue=" + shippingRiseValue +
                ", shippingRiseScale=" + shippingRiseScale +
                ", shippingRiseScope=" + shippingRiseScope +
                ", shippingRiseUnitprice=" + shippingRiseUnitprice +
                ", shippingLoadTime='" + shippingLoadTime + '\'' +
                ", shippingUnloadTime='" + shippingUnloadTime + '\'' +
                ", shippingSettlementFlag=" + shippingSettlementFlag +
                ", shippingSettlementUnit='" + shippingSettlementUnit + '\'' +
                ", shippingSettlementUnitprice=" + shippingSettlementUnitprice +
                ", orderSettlementUnit='" + orderSettlementUnit + '\'' +
                ", orderSettlementUnitprice=" + orderSettlementUnitprice +
                ", shippingPayableAmt=" + shippingPayableAmt +
                ", shippingCashAmt=" + shippingCashAmt +
                ", shippingCardAmt=" + shippingCardAmt +
                ", shippingAdvanceAmt=" + shippingAdvanceAmt +
                ", shippingManagementAmt=" + shippingManagementAmt +
                ", shippingInsuredAmt=" + shippingInsuredAmt +
                ", shippingPremiumAmt=" + shippingPremiumAmt +
                ", shippingOtherAmt=" + shippingOtherAmt +
                ", shippingOtherAmtDesc='" + shippingOtherAmtDesc + '\'' +
                ", shippingStatus=" + shippingStatus +
                ", shippingType=" + shippingType +
                ", finishLoadTime=" + finishLoadTime +
                ", finishLoadTotal=" + finishLoadTotal +
                ", finishLoadBill='" + finishLoadBill + '\'' +
                ", finishLoadBillZip=" + finishLoadBillZip +
                ", finishLoadImage='" + finishLoadImage + '\'' +
                ", finishLoadImageZip=" + finishLoadImageZip +
                ", finishUnloadTime=" + finishUnloadTime +
                ", finishUnloadTotal=" + finishUnloadTotal +
                ", finishUnloadBill='" + finishUnloadBill + '\'' +
                ", finishUnloadBillZip=" + finishUnloadBillZip +
                ", finishUnloadImage='" + finishUnloadImage + '\'' +
                ", finishUnloadImageZip=" + finishUnloadImageZip +
                ", orderFinalAmt=" + orderFinalAmt +
                ", shippingFinalAmt=" + shippingFinalAmt +
                ", shippingDamageDeduct=" + shippingDamageDeduct +
                ", shippingOverdueDeduct=" + shippingOverdueDeduct +
                ", shippingOtherDeduct=" + shippingOtherDeduct +
                ", shippingCustomer='" + shippingCustomer + '\'' +
                ", exceptionDesc=" + exceptionDesc +
                ", exeCreateTime=" + exeCreateTime +
                ", shippingInvoiceAmt=" + shippingInvoiceAmt +
                ", shippingExceptionStatus=" + shippingExceptionStatus +
                ", oilOrGas=" + oilOrGas +
                ", oilGasCardNo='" + oilGasCardNo + '\'' +
                ", etcCardNo='" + etcCardNo + '\'' +
                ", finishSignTime='" + finishSignTime + '\'' +
                ", tmsExceptions=" + tmsExceptions +
                ", tmsShippingGoodsList=" + tmsShippingGoodsList +
                '}';
    }

    /**
     * A goods line of a shipping, nested static so it can be created without an OrderBean
     * instance. Unlike the outer class, its String getters and setters pass null straight through.
     */
    public static class TmsShippingGoodsListBean implements Serializable {
        private int createUserId;
        private String createTime;
        private int updateUserId;
        private String updateTime;
        private Object beginTime;
        private Object endTime;
        private Object version;
        private int shippingGoodsId;
        private int shippingId;
        private String shippingCode;
        private int orderId;
        private String orderCode;
        private int groupId;
        private String goodsName;
        private int motGoodsTypeCode;
        private int goodsClass;
        private String goodsSettlementUnit;
        /**
         * Settlement quantity, gross and net weight and volume are independent doubles; no
         * relation between them, such as net not exceeding gross, is checked.
         */
        private double goodsSettlementQty;
        private double goodsGrossWeight;
        private double goodsNetWeight;
        private double goodsVolume;
        /**
         * A whole-number count, unlike the fractional quantities above it.
         */
        private int goodsQty;
        private String goodsDesc;
        /**
         * The load and unload quantities and descriptions are Object, so they may be null and
         * carry whatever type was supplied.
         */
        private Object goodsLoadQty;
        private Object goodsLoadDesc;
        private Object goodsUnloadQty;
        private Object goodsUnloadDesc;
        /**
         * A raw int status with no interpretation in this class.
         */
        private int goodsStatus;
        private double shippingGoodsSettlementQty; //运单货物结算数量

        /**
         * Returns the stored settlement quantity. It is a separate field from goodsSettlementQty,
         * and the class never keeps the two in step.
         */
        public double getShippingGoodsSettlementQty() {
            return shippingGoodsSettlementQty;
        }

        public void setShippingGoodsSettlementQty(double shippingGoodsSettlementQty) {
            this.shippingGoodsSettlementQty = shippingGoodsSettlementQty;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        /**
         * Returns the field unchanged, so it can be null here, whereas OrderBean.getCreateTime
         * returns an empty string instead.
         */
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

        public int getShippingGoodsId() {
            return shippingGoodsId;
        }

        public void setShippingGoodsId(int shippingGoodsId) {
            this.shippingGoodsId = shippingGoodsId;
        }

        public int getShippingId() {
            return shippingId;
        }

        public void setShippingId(int shippingId) {
            this.shippingId = shippingId;
        }

        public String getShippingCode() {
            return shippingCode;
        }

        public void setShippingCode(String shippingCode) {
            this.shippingCode = shippingCode;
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

        /**
         * May return null; callers should not assume the empty-string default used by the outer
         * class.
         */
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

        /**
         * Returns the goods-level settlement quantity as stored; the unit comes separately from
         * getGoodsSettlementUnit, and no conversion is done here.
         */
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

        public void setGoodsQty(int goodsQty) {
            this.goodsQty = goodsQty;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public void setGoodsDesc(String goodsDesc) {
            this.goodsDesc = goodsDesc;
        }

        /**
         * Returns the Object as stored, so reading it as a number needs a type check by the
         * caller.
         */
        public Object getGoodsLoadQty() {
            return goodsLoadQty;
        }

        public void setGoodsLoadQty(Object goodsLoadQty) {
            this.goodsLoadQty = goodsLoadQty;
        }

        public Object getGoodsLoadDesc() {
            return goodsLoadDesc;
        }

        public void setGoodsLoadDesc(Object goodsLoadDesc) {
            this.goodsLoadDesc = goodsLoadDesc;
        }

        public Object getGoodsUnloadQty() {
            return goodsUnloadQty;
        }

        public void setGoodsUnloadQty(Object goodsUnloadQty) {
            this.goodsUnloadQty = goodsUnloadQty;
        }

        public Object getGoodsUnloadDesc() {
            return goodsUnloadDesc;
        }

        public void setGoodsUnloadDesc(Object goodsUnloadDesc) {
            this.goodsUnloadDesc = goodsUnloadDesc;
        }

        public int getGoodsStatus() {
            return goodsStatus;
        }

        public void setGoodsStatus(int goodsStatus) {
            this.goodsStatus = goodsStatus;
        }

        /**
         * Prints raw fields, so null strings appear as null; shippingGoodsSettlementQty is not
         * included.
         */
        @Override
        public String toString() {
            return "TmsShippingGoodsListBean{" +
                    "createUserId=" + createUserId +
                    ", createTime='" + createTime + '\'' +
                    ", updateUserId=" + updateUserId +
                    ", updateTime='" + updateTime + '\'' +
                    ", beginTime=" + beginTime +
                    ", endTime=" + endTime +
                    ", version=" + version +
                    ", shippingGoodsId=" + shippingGoodsId +
                    ", shippingId=" + shippingId +
                    ", shippingCode='" + shippingCode + '\'' +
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
                    ", goodsLoadQty=" + goodsLoadQty +
                    ", goodsLoadDesc=" + goodsLoadDesc +
                    ", goodsUnloadQty=" + goodsUnloadQty +
                    ", goodsUnloadDesc=" + goodsUnloadDesc +
                    ", goodsStatus=" + goodsStatus +
                    '}';
        }
    }

    /**
     * An exception record tied to a shipping, nested static like the goods class. Its String
     * accessors map null to an empty string the same way OrderBean's do.
     */
    public static class TmsExceptionsBean implements Serializable {
        private int createUserId;
        private String createTime;
        private int updateUserId;
        private String updateTime;
        private Object beginTime;
        private Object endTime;
        private Object version;
        private int shippingId;
        /**
         * exceptionId is Object while every other id here is an int, so it alone can be null or of
         * any type.
         */
        private Object exceptionId;
        private String shippingCode;
        private int orderId;
        private String orderCode;
        private int truckingId;
        private String truckingCode;
        private int groupId;
        private String shippingName;
        private int shippingDriverId;
        private String shippingDriverName;
        private String shippingDriverMobile;
        private int shippingCarId;
        private String shippingCarCode;
        /**
         * The shipping creation time and exception status are Object, so both are returned exactly
         * as stored, null included.
         */
        private Object shippingCreateTime;
        private Object shippingExceptionStatus;

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        /**
         * Maps null to an empty string on both read and write, matching the outer class and
         * differing from the goods class.
         */
        public String getCreateTime() {
            return createTime == null ? "" : createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime == null ? "" : createTime;
        }

        public int getUpdateUserId() {
            return updateUserId;
        }

        public void setUpdateUserId(int updateUserId) {
            this.updateUserId = updateUserId;
        }

        public String getUpdateTime() {
            return updateTime == null ? "" : updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime == null ? "" : updateTime;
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

        public int getShippingId() {
            return shippingId;
        }

        public void setShippingId(int shippingId) {
            this.shippingId = shippingId;
        }

        /**
         * Returns the Object id unchanged; a numeric use needs a type check by the caller.
         */
        public Object getExceptionId() {
            return exceptionId;
        }

        public void setExceptionId(Object exceptionId) {
            this.exceptionId = exceptionId;
        }

        public String getShippingCode() {
            return shippingCode == null ? "" : shippingCode;
        }

        public void setShippingCode(String shippingCode) {
            this.shippingCode = shippingCode == null ? "" : shippingCode;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderCode() {
            return orderCode == null ? "" : orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode == null ? "" : orderCode;
        }

        public int getTruckingId() {
            return truckingId;
        }

        public void setTruckingId(int truckingId) {
            this.truckingId = truckingId;
        }

        public String getTruckingCode() {
            return truckingCode == null ? "" : truckingCode;
        }

        public void setTruckingCode(String truckingCode) {
            this.truckingCode = truckingCode == null ? "" : truckingCode;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public String getShippingName() {
            return shippingName == null ? "" : shippingName;
        }

        public void setShippingName(String shippingName) {
            this.shippingName = shippingName == null ? "" : shippingName;
        }

        public int getShippingDriverId() {
            return shippingDriverId;
        }

        public void setShippingDriverId(int shippingDriverId) {
            this.shippingDriverId = shippingDriverId;
        }

        public String getShippingDriverName() {
            return shippingDriverName == null ? "" : shippingDriverName;
        }

        public void setShippingDriverName(String shippingDriverName) {
            this.shippingDriverName = shippingDriverName == null ? "" : shippingDriverName;
        }

        public String getShippingDriverMobile() {
            return shippingDriverMobile == null ? "" : shippingDriverMobile;
        }

        public void setShippingDriverMobile(String shippingDriverMobile) {
            this.shippingDriverMobile = shippingDriverMobile == null ? "" : shippingDriverMobile;
        }

        public int getShippingCarId() {
            return shippingCarId;
        }

        public void setShippingCarId(int shippingCarId) {
            this.shippingCarId = shippingCarId;
        }

        public String getShippingCarCode() {
            return shippingCarCode == null ? "" : shippingCarCode;
        }

        public void setShippingCarCode(String shippingCarCode) {
            this.shippingCarCode = shippingCarCode == null ? "" : shippingCarCode;
        }

        public Object getShippingCreateTime() {
            return shippingCreateTime;
        }

        public void setShippingCreateTime(Object shippingCreateTime) {
            this.shippingCreateTime = shippingCreateTime;
        }

        public Object getShippingExceptionStatus() {
            return shippingExceptionStatus;
        }

        public void setShippingExceptionStatus(Object shippingExceptionStatus) {
            this.shippingExceptionStatus = shippingExceptionStatus;
        }

        /**
         * Concatenates the raw fields, so a string field that was never set prints as null even
         * though its getter would return an empty string.
         */
        @Override
        public String toString() {
            return "TmsExceptionsBean{" +
                    "createUserId=" + createUserId +
                    ", createTime='" + createTime + '\'' +
                    ", updateUserId=" + updateUserId +
                    ", updateTime='" + updateTime + '\'' +
                    ", beginTime=" + beginTime +
                    ", endTime=" + endTime +
                    ", version=" + version +
                    ", shippingId=" + shippingId +
                    ", exceptionId=" + exceptionId +
                    ", shippingCode='" + shippingCode + '\'' +
                    ", orderId=" + orderId +
                    ", orderCode='" + orderCode + '\'' +
                    ", truckingId=" + truckingId +
                    ", truckingCode='" + truckingCode + '\'' +
                    ", groupId=" + groupId +
                    ", shippingName='" + shippingName + '\'' +
                    ", shippingDriverId=" + shippingDriverId +
                    ", shippingDriverName='" + shippingDriverName + '\'' +
                    ", shippingDriverMobile='" + shippingDriverMobile + '\'' +
                    ", shippingCarId=" + shippingCarId +
                    ", shippingCarCode='" + shippingCarCode + '\'' +
                    ", shippingCreateTime=" + shippingCreateTime +
                    ", shippingExceptionStatus=" + shippingExceptionStatus +
                    '}';
        }
    }
}
