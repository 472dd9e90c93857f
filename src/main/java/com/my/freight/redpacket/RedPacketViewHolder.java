/*
 * Wires the red packet view's two buttons to one click handler that forwards to a listener. The
 * listener can be set after construction, and clicks before then do nothing.
 */
package com.my.freight.redpacket;

import android.content.Context;
import android.view.View;

import com.my.freight.R;

/**
 * The views of dialog_red_packet: iv_close closes the dialog, tv_open (開) opens the packet.
 */
public class RedPacketViewHolder implements View.OnClickListener {
    private RedPacketInfo info;
    private RedPacketDialogListener listener;

    public RedPacketViewHolder(Context context, View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tv_open).setOnClickListener(this);
    }

    public void setData(RedPacketInfo info) {
        this.info = info;
    }

    public void setOnRedPacketDialogClickListener(RedPacketDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) return;
        // Any view other than iv_close counts as open; only the two registered views reach here.
        if (v.getId() == R.id.iv_close) {
            listener.onClose();
        } else {
            listener.onOpen();
        }
    }
}
