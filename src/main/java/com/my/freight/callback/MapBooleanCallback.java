package com.my.freight.callback;

import common.DataMap;

/**
 * A car attestation page given the car it shows; the flag is true for the data the screen was
 * opened with and false for data a sibling page produced.
 */
public interface MapBooleanCallback {
    /**
     * Called again with false whenever a sibling page produces data.
     */
    void setMapData(DataMap<String, Object> data, boolean initial);
}
