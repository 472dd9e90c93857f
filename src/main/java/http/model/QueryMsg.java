package http.model;

/**
 * The server's answer envelope: code 1 is success; message is shown to the user; data is the payload.
 */
public class QueryMsg<T> {

    /**
     * 1 means success; any other value means data may not hold a payload.
     */
    public int code;
    public String message;
    /**
     * null when the JSON has no data field.
     */
    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
