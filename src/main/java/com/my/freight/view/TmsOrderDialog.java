/*
 * Adds a second listener type to OrderPickDialog. setOnOrderSelectListener wraps the given
 * listener in an OnPickListener that passes the dialog, the confirm flag and the plan straight
 * through, replacing any listener set before.
 */
package com.my.freight.view;

import android.app.Dialog;
import android.content.Context;

import com.my.freight.bean.TmsOrder;

/**
 * The plan picker as the waybill tab names it.
 */
public class TmsOrderDialog extends OrderPickDialog {

    public TmsOrderDialog(Context context) {
        super(context);
    }

    public TmsOrderDialog setOnOrderSelectListener(final OnOrderSelectListener listener) {
        setOnPickListener(new OnPickListener() {
            @Override
            public void onPick(Dialog dialog, boolean confirm, TmsOrder order) {
                listener.onOrderSelect(dialog, confirm, order);
            }
        });
        return this;
    }

    public interface OnOrderSelectListener {
        void onOrderSelect(Dialog dialog, boolean confirm, TmsOrder order);
    }
}
