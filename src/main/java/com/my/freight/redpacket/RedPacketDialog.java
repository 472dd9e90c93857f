package com.my.freight.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.my.freight.R;

/**
 * 红包弹窗: a dialog in the given style showing the given view (dialog_red_packet) at the layout's
 * size, which a view inflated without a parent has lost.
 */
public class RedPacketDialog extends Dialog {

    public RedPacketDialog(Context context, View view, int style) {
        super(context, style);
        // Both sizes are pixels read from dimens, so they follow the screen density.
        setContentView(view, new ViewGroup.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.red_packet_width),
                context.getResources().getDimensionPixelSize(R.dimen.red_packet_height)));
    }
}
