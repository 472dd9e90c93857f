package common;

/**
 * Posted on EventBus when the user must log in again: 10010 when the server rejects the session,
 * -99 when the user logs out or changes the phone number.
 */
public class LogoutEvent {

    /**
     * Why the user must log in again: 10010 or -99.
     */
    private int code;

    public LogoutEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
