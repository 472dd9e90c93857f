/*
 * Holds one bank binding record as read-only values. Getters return the int ids and statuses as
 * stored and turn any null String field into an empty string, so callers never get null text. No
 * setter or constructor is declared, so an instance created with new reports 0 for every int and
 * "" for every String.
 */
package com.my.freight.bean;

public class BankBean {

    private int bindId;
    private int userId;
    private String jdCardId;
    private int jdBindStatus;
    private String bankName;
    private int bindBankId;
    private String bindBankMobile;
    private String bindBankAccount;
    private String bindBankIdcard;
    private String bindBankRealname;
    private int bindBankStatus;

    public int getBindId() {
        return bindId;
    }

    public int getUserId() {
        return userId;
    }

    public int getBindBankId() {
        return bindBankId;
    }

    public String getBindBankAccount() {
        // The null-to-empty mapping happens on each read; the field itself can stay null.
        return bindBankAccount == null ? "" : bindBankAccount;
    }

    public String getBindBankMobile() {
        return bindBankMobile == null ? "" : bindBankMobile;
    }

    public String getBindBankRealname() {
        return bindBankRealname == null ? "" : bindBankRealname;
    }


    public String getBindBankIdcard() {
        return bindBankIdcard == null ? "" : bindBankIdcard;
    }


    public int getBindBankStatus() {
        return bindBankStatus;
    }


    public String getJdCardId() {
        return jdCardId == null ? "" : jdCardId;
    }


    public int getJdBindStatus() {
        return jdBindStatus;
    }


    public String getBankName() {
        return bankName == null ? "" : bankName;
    }


}
