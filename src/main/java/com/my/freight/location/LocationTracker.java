package com.my.freight.location;

import android.content.Context;

import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import app.util.ClipboardUtil;

/**
 * 路途监控: starts and stops the freight location report of a waybill through the hdgq location
 * SDK. init picks the platform the order's tax source reports to; callers report only once one is
 * set.
 */
public class LocationTracker {

    /** The reporting platform, by the order's advanceTaxSource. */
    public enum AppVariant {
        HE_FEI, MENG_TONG, SHAN_XI
    }

    /** The platform chosen by the last init; null until then. */
    public static AppVariant variant;

    private static LocationTracker instance;

    /**
     * context is not used. A single instance is created on the first call, and synchronized stops
     * two threads from creating two.
     */
    public static synchronized LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker();
        }
        return instance;
    }

    /**
     * variant is static, so the latest init replaces it for every caller and for the result logs.
     */
    public void init(AppVariant appVariant) {
        variant = appVariant;
    }

    /** 提货: starts reporting the waybill for this car and driver. */
    public void trackNote(Context context, String vehicleNumber, String driverName, String remark, ShippingNoteInfo info) {
        // The SDK takes an array, so each call wraps one waybill. Results are only logged and
        // never reach the caller.
        LocationOpenApi.start(context, vehicleNumber, driverName, remark, new ShippingNoteInfo[]{info},
                new ResultLogger("start " + info.getShippingNoteNumber()));
    }

    /** 卸货/完成: stops reporting the waybill. */
    public void stopTracking(Context context, String vehicleNumber, String driverName, String remark, ShippingNoteInfo info) {
        LocationOpenApi.stop(context, vehicleNumber, driverName, remark, new ShippingNoteInfo[]{info},
                new ResultLogger("stop " + info.getShippingNoteNumber()));
    }

    private static class ResultLogger implements OnResultListener {
        private final String action;

        ResultLogger(String action) {
            this.action = action;
        }

        @Override
        public void onSuccess() {
            // variant is read when the result arrives, not when start or stop was called.
            ClipboardUtil.log("LocationTracker " + action + " (" + variant + "): ok");
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            // errorCode and errorMsg are logged exactly as the SDK gives them.
            ClipboardUtil.log("LocationTracker " + action + " (" + variant + "): " + errorCode + " " + errorMsg);
        }
    }
}
