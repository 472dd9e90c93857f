package http.model;

/**
 * A code/desc answer.
 */
public class LzyResponse {

    /**
     * Gson fills these fields by name, so they must match the JSON keys.
     */
    public int code;
    public String desc;
}
