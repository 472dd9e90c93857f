// Stand-in for the AMap 3D map SDK (not served here): a marker with its text. No map is drawn
// here, so there is no info window to open.
package com.amap.api.maps.model;

public final class Marker {
    private final String snippet;

    public Marker(MarkerOptions options) {
        snippet = options.snippet;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
    }
}
