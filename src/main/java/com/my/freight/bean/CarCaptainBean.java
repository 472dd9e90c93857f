/*
 * Read-only holder for one car captain record: ints come back as stored, and a null name or phone
 * comes back as "". With no setters, an instance made by new keeps these defaults.
 */
package com.my.freight.bean;

public class CarCaptainBean {
    private int carCaptainId;
    private String carCaptainName;
    private String carCaptainPhone;
    private int carCaptainStatus;
    private int createUserId;
    private int noConfirmationEnable;

    public int getCarCaptainId() {
        return carCaptainId;
    }

    public String getCarCaptainName() {
        return carCaptainName == null ? "" : carCaptainName;
    }

    public String getCarCaptainPhone() {
        return carCaptainPhone == null ? "" : carCaptainPhone;
    }

    public int getCarCaptainStatus() {
        return carCaptainStatus;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public int getNoConfirmationEnable() {
        return noConfirmationEnable;
    }
}
