package com.my.freight.uitl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * 距离计算与导航: the straight-line distance between two points, and a map app routing to a point.
 */
public class CalculationJuLI {

    /**
     * Distance in km.
     */
    public double getDistance(LatLng start, LatLng end) {
        // AMap returns metres as a float; dividing by 1000 gives km, so 2500 m becomes 2.5.
        return AMapUtils.calculateLineDistance(start, end) / 1000d;
    }

    /**
     * Opens a map app (geo: intent) at the end point, labelled with name.
     */
    public static void getOption(Context context, LatLng start, LatLng end, String name) {
        // Only end is used. The "(label)" after q puts a named pin there, and encoding the name
        // keeps spaces or brackets from breaking the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + end.latitude + "," + end.longitude
                + "?q=" + end.latitude + "," + end.longitude + "(" + Uri.encode(name) + ")"));
        // The new-task flag lets a non-activity context start the map app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
