package com.my.freight.callback;

/**
 * Asked by the attestation screens before they move on from a page.
 */
public interface ReadyCheck {
    /**
     * A false answer is meant to hold the screen on this page.
     */
    boolean isReady();
}
