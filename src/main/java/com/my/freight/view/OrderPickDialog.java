/*
 * Shows a single-choice list of plans in a dialog. setOrders fills the list with one two-line row
 * per plan, ticks the first row and shows the dialog. Either button dismisses it and calls the
 * listener with the ticked plan and whether confirm was pressed with a plan ticked. The listener
 * may be set before or after setOrders, since it is read only on click.
 */
package com.my.freight.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.my.freight.R;
import com.my.freight.bean.TmsOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the plans a scanned dispatch code stands for; the driver ticks one and confirms. Either
 * button closes it and hands the listener the ticked plan.
 */
public class OrderPickDialog extends Dialog implements View.OnClickListener {

    private ListView lvOrders;
    /**
     * Kept parallel to the adapter rows, so one checked position indexes both.
     */
    private List<TmsOrder> orders = new ArrayList<>();
    private OnPickListener listener;

    public OrderPickDialog(Context context) {
        super(context, R.style.dialog_background);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_pick, null);
        lvOrders = (ListView) view.findViewById(R.id.lv_orders);
        lvOrders.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        view.findViewById(R.id.tv_dialog_negative).setOnClickListener(this);
        view.findViewById(R.id.tv_dialog_positive).setOnClickListener(this);
        setContentView(view);
    }

    public OrderPickDialog setOnPickListener(OnPickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the plans, the first one ticked.
     */
    public void setOrders(List<TmsOrder> orders) {
        // A null list is treated as empty, which gives an empty list with no tick.
        this.orders = orders == null ? new ArrayList<TmsOrder>() : orders;
        List<String> rows = new ArrayList<>();
        for (TmsOrder order : this.orders) {
            // Only the first goods line's name is shown, and a plan with no goods shows an empty
            // name.
            String goods = order.getTmsOrderGoodsList().isEmpty() ? "" : order.getTmsOrderGoodsList().get(0).getGoodsName();
            // Each row holds the code and goods name, then the load city → unload city on a second
            // line.
            rows.add(order.getOrderCode() + "  " + goods + "\n" + order.getLoadCityName() + " → " + order.getUnloadCityName());
        }
        lvOrders.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, rows));
        if (!rows.isEmpty()) {
            lvOrders.setItemChecked(0, true);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        int position = lvOrders.getCheckedItemPosition();
        // The checked position is INVALID_POSITION (-1) when nothing is ticked, which yields a
        // null plan.
        TmsOrder order = position >= 0 && position < orders.size() ? orders.get(position) : null;
        if (listener != null) {
            // confirm is true only for the positive button with a plan; the negative button still
            // passes the ticked plan, with confirm false.
            listener.onPick(this, v.getId() == R.id.tv_dialog_positive && order != null, order);
        }
    }

    public interface OnPickListener {
        void onPick(Dialog dialog, boolean confirm, TmsOrder order);
    }
}
