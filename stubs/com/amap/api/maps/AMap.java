// Stand-in for the AMap 3D map SDK (not served here): no map is drawn here; only the listener
// interfaces a screen implements are kept.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.Marker;

public final class AMap {
    private AMap() {
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
