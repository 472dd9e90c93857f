package com.my.freight.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 红包弹窗: a dialog in the given style showing the given view (dialog_red_packet).
 */
public class RedPacketDialog extends Dialog {

    public RedPacketDialog(Context context, View view, int style) {
        super(context, style);
        setContentView(view);
    }
}
