// Stand-in for the AMap 3D map SDK (not served here): what a marker is made from.
package com.amap.api.maps.model;

public final class MarkerOptions {
    String snippet;

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }
}
