package common;

/**
 * An EventBus message; the code says what happened (2008: user data changed, 907: account or car not
 * approved, ...).
 */
public class EventMessage {

    private int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
