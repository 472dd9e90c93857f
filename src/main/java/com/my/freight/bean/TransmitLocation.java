package com.my.freight.bean;

/**
 * Event asking the main screen to locate the driver (NewHomeFragment2 posts it when it opens); the
 * fix lands in Constant.upLat/upLon.
 */
public class TransmitLocation {
    /**
     * Neither field has a getter; only this class reads them.
     */
    private int type;
    private boolean start;

    public TransmitLocation(int type, boolean start) {
        this.type = type;
        this.start = start;
    }
}
