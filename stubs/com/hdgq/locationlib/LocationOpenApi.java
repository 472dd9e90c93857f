// Stand-in for the hdgq freight location SDK (not served here). The real SDK reports the truck's
// position for each started waybill to the transport authority's platform; that device/government
// service is not rebuilt. This one only keeps which waybills (by shippingNoteNumber) are being
// tracked: start adds them, stop removes them and fails for a waybill that was not started.
package com.hdgq.locationlib;

import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class LocationOpenApi {

    private static final Map<String, ShippingNoteInfo> tracked = new LinkedHashMap<>();

    public static synchronized void start(Context context, String vehicleNumber, String driverName, String remark,
                                          ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        for (ShippingNoteInfo info : shippingNoteInfos) {
            tracked.put(info.getShippingNoteNumber(), info);
        }
        listener.onSuccess();
    }

    public static synchronized void stop(Context context, String vehicleNumber, String driverName, String remark,
                                         ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        for (ShippingNoteInfo info : shippingNoteInfos) {
            if (tracked.remove(info.getShippingNoteNumber()) == null) {
                listener.onFailure("NOT_STARTED", "运单未开始: " + info.getShippingNoteNumber());
                return;
            }
        }
        listener.onSuccess();
    }

    /** Whether the waybill with this number was started and not yet stopped. */
    public static synchronized boolean isTracking(String shippingNoteNumber) {
        return tracked.containsKey(shippingNoteNumber);
    }
}
