/*
 * Event bus payload holding the string given to the constructor, read through getStr; toString
 * also prints isRefresh and obj.
 */
package com.my.freight.base;

/**
 * EventBus 事件消息
 */
public class BaseEventMessage {
    private boolean isRefresh;
    private String str;
    private Object obj;
    public BaseEventMessage(String str) {
        this.str = str;
    }
    public String getStr() {
        return str;
    }
    @Override
    public String toString() {
        return "BaseEventMessage{" +
                "isRefresh=" + isRefresh +
                ", str='" + str + '\'' +
                ", obj=" + obj +
                '}';
    }
}
