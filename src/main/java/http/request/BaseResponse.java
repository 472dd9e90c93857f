/*
 * Plain serializable holder of a numeric result code and message, which can be copied into
 * LzyResponse or QueryVoLzyResponse with msg mapped to desc.
 */
package http.request;

import http.model.LzyResponse;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public int code;
    public String msg;

    public LzyResponse toLzyResponse() {
        LzyResponse response = new LzyResponse();
        response.code = code;
        response.desc = msg;
        return response;
    }

    /**
     * JsonConvertor uses this for a QueryVoLzyResponse<Void>, so only the code and message reach
     * the caller.
     */
    public QueryVoLzyResponse toQueryVoLzyResponse() {
        QueryVoLzyResponse queryVoLzyResponse = new QueryVoLzyResponse();
        queryVoLzyResponse.code = code;
        queryVoLzyResponse.desc = msg;
        return queryVoLzyResponse;
    }

}
