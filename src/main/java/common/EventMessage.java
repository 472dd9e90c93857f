package common;

import db.MessageRecord;

/**
 * An EventBus message; the code says what happened (2008: user data changed, 907: account or car not
 * approved, ...).
 */
public class EventMessage {

    /**
     * Receivers compare this with fixed values; the class comment lists known codes.
     */
    private int code;

    /** The push message that came with 505/506 (PushService2); null otherwise. */
    private MessageRecord record;

    /**
     * For events that carry no message; getRecord then returns null.
     */
    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, MessageRecord record) {
        this.code = code;
        this.record = record;
    }

    public int getCode() {
        return code;
    }

    public MessageRecord getRecord() {
        return record;
    }
}
