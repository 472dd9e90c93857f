package com.my.freight.callback;

/**
 * Told by the ID-card page which tab the attestation screen shows next.
 */
public interface CodeCallback {
    /**
     * code is passed on as given; this interface sets no range.
     */
    void onCode(int code);
}
