package com.my.freight.callback;

import com.lzy.okgo.model.HttpParams;

/**
 * Takes the params of a new car's first step, to be sent with its second step.
 */
public interface ResponseCallback {
    /**
     * The params must be kept until the second step is sent.
     */
    void onResponse(HttpParams params);
}
