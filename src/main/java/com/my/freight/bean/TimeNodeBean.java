/*
 * Pairs a time sign string with a time node string in a small mutable holder.
 */
package com.my.freight.bean;

public class TimeNodeBean {
    private String timeSign;
    private String timeNode;

    /**
     * Stores both strings as given, and null is accepted for either.
     */
    public TimeNodeBean(String timeSign, String timeNode) {
        this.timeSign = timeSign;
        this.timeNode = timeNode;
    }

    public String getTimeSign() {
        return timeSign;
    }

    public void setTimeSign(String timeSign) {
        this.timeSign = timeSign;
    }

    public String getTimeNode() {
        return timeNode;
    }

    public void setTimeNode(String timeNode) {
        this.timeNode = timeNode;
    }
}
