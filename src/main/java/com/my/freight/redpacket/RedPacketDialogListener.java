package com.my.freight.redpacket;

/**
 * The red packet dialog's two actions: close it, or open (claim) the packet.
 */
public interface RedPacketDialogListener {
    /**
     * Called for a tap on iv_close.
     */
    void onClose();

    /**
     * Called for a tap on any other view with a click listener.
     */
    void onOpen();
}
