/*
 * Serializable envelope for a frame sent over the push socket: message type, content type, a
 * content string, a business type code and a nested Head carrying the sender's identity and token.
 * In the shown code it is filled field by field and turned into JSON with Gson for the heartbeat,
 * so the field names become the JSON keys.
 */
package com.my.freight.message.push;

import java.io.Serializable;

public class PushMessage implements Serializable {

    private int msgType;
    private int contextType;
    private String context;
    private String businessTypeCode;//0：心跳包
    /**
     * getHead/setHead and getTarget/setTarget both read and write this one field, so either pair
     * names the same Head, which Gson writes under the key target.
     */
    private Head target;

    public Head getHead() {
        return target;
    }

    public void setHead(Head head) {
        this.target = head;
    }

    public Head getTarget() {
        return target;
    }

    public void setTarget(Head target) {
        this.target = target;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getContextType() {
        return contextType;
    }

    public void setContextType(int contextType) {
        this.contextType = contextType;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public String getBusinessTypeCode() {
        return businessTypeCode;
    }

    public void setBusinessTypeCode(String businessTypeCode) {
        this.businessTypeCode = businessTypeCode;
    }

    /**
     * Identity sent with each frame; it has only setters because Gson reads the private fields
     * directly when serializing.
     */
    public static class Head {
        private String userId;
        private String roleId;
        private String clientTypeId;
        private String groupId;
        private String token;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setRoleId(String roleId) {
            this.roleId = roleId;
        }

        public void setClientTypeId(String clientTypeId) {
            this.clientTypeId = clientTypeId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

}
