// Stand-in for the hdgq freight location SDK (not served here): the answer to a start or stop.
package com.hdgq.locationlib.listener;

public interface OnResultListener {
    void onSuccess();

    void onFailure(String errorCode, String errorMsg);
}
