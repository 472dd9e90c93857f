package com.my.freight.callback;

/**
 * Handed the plate number a transport-licence page attaches its licence to.
 */
public interface StringCallback {
    /**
     * The plate arrives as a plain String; no format is checked.
     */
    void onResult(String result);
}
