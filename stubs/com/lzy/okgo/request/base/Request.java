// Stand-in for OkGo 3.x (not served here): a request being built (url, headers, params) and its execution
// through OkGo's OkHttpClient, with the callback's hooks delivered on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {

    protected String url;
    protected HttpParams params = new HttpParams();
    protected LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public Request(String url) {
        // Unlike OkGo's Request, this constructor takes no common params or headers from
        // OkGo.getInstance(), and no retry count or cache mode.
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    /** The url with the text params added to its query. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) builder.addQueryParameter(entry.getKey(), value);
        }
        return builder.build();
    }

    /** The OkHttp request for url and params; headers are added by execute. */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Sends the request. The callback's type argument is not checked against this request's (callers
     * pass a callback of any type); the callback's convertResponse makes the body.
     */
    @SuppressWarnings("unchecked")
    public void execute(AbsCallback<?> callback) {
        final AbsCallback<T> cb = (AbsCallback<T>) callback;
        cb.onStart(this);
        okhttp3.Request.Builder builder = generateRequest();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(cb, call, Response.<T>error(e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response rawResponse) {
                Response<T> response;
                try {
                    // Any non-2xx status is an error in this stub, whereas OkGo calls
                    // convertResponse for every status except 404 and 5xx.
                    if (!rawResponse.isSuccessful()) {
                        response = Response.error(new HttpException("HTTP " + rawResponse.code() + " " + rawResponse.message()));
                    } else {
                        response = Response.success(cb.convertResponse(rawResponse));
                    }
                } catch (Throwable t) {
                    response = Response.error(t);
                } finally {
                    rawResponse.close();
                }
                deliver(cb, call, response);
            }
        });
    }

    /** A cancelled call (the screen is closing) only gets onFinish. */
    private void deliver(final AbsCallback<T> cb, final Call call, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!call.isCanceled()) {
                    if (response.getException() == null) {
                        cb.onSuccess(response);
                    } else {
                        cb.onError(response);
                    }
                }
                cb.onFinish();
            }
        });
    }
}
