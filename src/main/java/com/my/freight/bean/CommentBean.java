/*
 * Mutable holder for one appraisal of a shipping record: three service ratings, a driver rating
 * and text, an image string, creator data, and shipping and order codes and addresses. Every
 * String setter stores "" in place of null, and every String getter also maps null to "", because
 * a field that was never set still holds null. Int fields carry no range check. toString reads the
 * fields directly, so it can print null for unset text, and it leaves out userRealName.
 */
package com.my.freight.bean;

public class CommentBean {
    /**
     * Declared apart from the other fields, and the only field that toString does not print.
     */
    private String userRealName;

    public String getUserRealName() {
        return userRealName == null ? "" : userRealName;
    }

    /**
     * Normalizes null on write; the getter above still guards, because the field starts as null
     * until this setter is called.
     */
    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName == null ? "" : userRealName;
    }


    /**
     * The three ratings are stored as passed, with no bound check, so 0, negative or out-of-scale
     * values are kept and returned unchanged.
     */
    private int appraisalTransitTime;
    private int appraisalTransitSafe;
    private int appraisalServiceAttitude;
    private String appraisalGroupDesc;
    /**
     * Plain int driver id; 0 is also what an unset instance returns, so within this class 0 cannot
     * be told apart from a value that was never set.
     */
    private int appraisalDriverId;
    /**
     * Driver rating, also kept without a range check.
     */
    private int appraisalDriverStar;
    private String appraisalDriverDesc;
    private int shippingId;
    private String appraisalImg;
    private int createUserId;
    /**
     * Time kept as text with no parsing or format check, so getCreateTime returns whatever string
     * was set, or "" if none was.
     */
    private String createTime;
    /**
     * Plain int flag; this class gives its values no meaning and performs no check on them.
     */
    private int deleteFlag;
    private String shippingLoadAddress;
    private String shippingUnloadAddress;
    private String orderCode;
    private String shippingCode;
    private String groupCompany;
    private String userName;

    public int getAppraisalTransitTime() {
        return appraisalTransitTime;
    }

    public void setAppraisalTransitTime(int appraisalTransitTime) {
        this.appraisalTransitTime = appraisalTransitTime;
    }

    public int getAppraisalTransitSafe() {
        return appraisalTransitSafe;
    }

    public void setAppraisalTransitSafe(int appraisalTransitSafe) {
        this.appraisalTransitSafe = appraisalTransitSafe;
    }

    public int getAppraisalServiceAttitude() {
        return appraisalServiceAttitude;
    }

    public void setAppraisalServiceAttitude(int appraisalServiceAttitude) {
        this.appraisalServiceAttitude = appraisalServiceAttitude;
    }

    public String getAppraisalGroupDesc() {
        return appraisalGroupDesc == null ? "" : appraisalGroupDesc;
    }

    public void setAppraisalGroupDesc(String appraisalGroupDesc) {
        // Same null-to-empty rule as the other String setters: passing null stores "", so a later
        // toString prints '' rather than 'null' for this field.
        this.appraisalGroupDesc = appraisalGroupDesc == null? "" :appraisalGroupDesc;
    }

    public int getAppraisalDriverId() {
        return appraisalDriverId;
    }

    public void setAppraisalDriverId(int appraisalDriverId) {
        this.appraisalDriverId = appraisalDriverId;
    }

    public int getAppraisalDriverStar() {
        return appraisalDriverStar;
    }

    public void setAppraisalDriverStar(int appraisalDriverStar) {
        this.appraisalDriverStar = appraisalDriverStar;
    }

    public String getAppraisalDriverDesc() {
        return appraisalDriverDesc == null ? "" : appraisalDriverDesc;
    }

    public void setAppraisalDriverDesc(String appraisalDriverDesc) {
        this.appraisalDriverDesc = appraisalDriverDesc == null ? "" :appraisalDriverDesc;
    }

    public int getShippingId() {
        return shippingId;
    }

    public void setShippingId(int shippingId) {
        this.shippingId = shippingId;
    }

    public String getAppraisalImg() {
        return appraisalImg == null ? "" : appraisalImg;
    }

    public void setAppraisalImg(String appraisalImg) {
        this.appraisalImg = appraisalImg == null ? "" : appraisalImg;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime == null? "" : createTime;
    }

    public int getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(int deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getShippingLoadAddress() {
        return shippingLoadAddress == null ? "" : shippingLoadAddress;
    }

    public void setShippingLoadAddress(String shippingLoadAddress) {
        this.shippingLoadAddress = shippingLoadAddress == null ? "" : shippingLoadAddress;
    }

    public String getShippingUnloadAddress() {
        return shippingUnloadAddress == null ? "" : shippingUnloadAddress;
    }

    public void setShippingUnloadAddress(String shippingUnloadAddress) {
        this.shippingUnloadAddress = shippingUnloadAddress == null ? "" : shippingUnloadAddress;
    }

    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode == null ? "" : orderCode;
    }

    public String getShippingCode() {
        return shippingCode == null ? "" : shippingCode;
    }

    public void setShippingCode(String shippingCode) {
        this.shippingCode = shippingCode == null ? "" : shippingCode;
    }

    public String getGroupCompany() {
        return groupCompany == null ? "" : groupCompany;
    }

    public void setGroupCompany(String groupCompany) {
        this.groupCompany = groupCompany == null ? "" : groupCompany;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? "" : userName;
    }

    @Override
    public String toString() {
        // Builds the text from the raw fields, not the getters. A String never set therefore
        // appears as 'null', while one set through its setter, even with null, appears as ''.
        return "CommentBean{" +
                "appraisalTransitTime=" + appraisalTransitTime +
                ", appraisalTransitSafe=" + appraisalTransitSafe +
                ", appraisalServiceAttitude=" + appraisalServiceAttitude +
                ", appraisalGroupDesc='" + appraisalGroupDesc + '\'' +
                ", appraisalDriverId=" + appraisalDriverId +
                ", appraisalDriverStar=" + appraisalDriverStar +
                ", appraisalDriverDesc='" + appraisalDriverDesc + '\'' +
                ", shippingId=" + shippingId +
                ", appraisalImg='" + appraisalImg + '\'' +
                ", createUserId=" + createUserId +
                ", createTime='" + createTime + '\'' +
                ", deleteFlag=" + deleteFlag +
                ", shippingLoadAddress='" + shippingLoadAddress + '\'' +
                ", shippingUnloadAddress='" + shippingUnloadAddress + '\'' +
                ", orderCode='" + orderCode + '\'' +
                ", shippingCode='" + shippingCode + '\'' +
                ", groupCompany='" + groupCompany + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
