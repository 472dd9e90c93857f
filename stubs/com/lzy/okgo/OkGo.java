// Stand-in for OkGo 3.x (com.lzy.okgo, not served here): the OkGo stand-in, so far only what the
// toolbars call (getInstance, cancelAll). Requests go through one OkHttpClient; cancelAll cancels
// every call that client has queued or running.
package com.lzy.okgo;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public void cancelAll() {
        okHttpClient.dispatcher().cancelAll();
    }
}
