package http.request;

/**
 * A code/desc answer whose body may come AES-encrypted (see JsonConvertor); T names the payload type.
 */
public class QueryVoLzyResponse<T> {

    /**
     * No field uses T; it only names the payload type for conversion.
     */
    public int code;
    public String desc;
}
