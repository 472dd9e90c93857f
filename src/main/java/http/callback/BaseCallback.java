package http.callback;

import android.content.Context;

import com.lzy.okgo.model.Response;

import http.request.ResponseCallback;

/**
 * The three-hook form of ResponseCallback (same headers, params, conversion and code routing): code 1,
 * with or without data, goes to onResponseMsg, another code to onCodeError, a failure to onToast.
 */
public abstract class BaseCallback<T> extends ResponseCallback<T> {

    public BaseCallback(Context context) {
        super(context);
    }

    @Override
    public void onNoData(Response<T> response, String msg) {
        // Code 1 without data also arrives in onResponseMsg, so implementations must allow for an
        // empty body.
        onResponseMsg(response, msg);
    }

    @Override
    public void onSuccessData(Response<T> response, String msg) {
        onResponseMsg(response, msg);
    }

    @Override
    public void onFailed(String msg) {
        // The failure text goes only to onToast; onResponseMsg is not called.
        onToast(msg);
    }

    public abstract void onResponseMsg(Response<T> response, String msg);

    public abstract void onToast(String msg);
}
