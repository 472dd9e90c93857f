package com.my.freight.callback;

import common.DataMap;

/**
 * Told by a car's first step that it was saved: the bound car, or the page to show and the plate.
 */
public interface ResultCallback {
    void updateFragmentData(DataMap<String, Object> data);

    /**
     * page is the page to show, result the plate number.
     */
    void onError(int page, String result);
}
