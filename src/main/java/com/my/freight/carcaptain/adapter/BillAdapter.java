/*
 * Renders freight-income bill records in a RecyclerView and reports a tapped bill's DataMap to an
 * OnBillClickListener. onBindViewHolder passes each position to bindBill. bindBill maps
 * recodeStatus to a status word, fills in type, amount, serial number and time, and stores the
 * bill map as the row tag. onClick reads that tag back, but only for a view whose id is
 * rl_bill_layout.
 */
package com.my.freight.carcaptain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.DataMap;
import com.my.freight.R;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    /**
     * Must not be null, because getItemCount calls size() on it directly.
     */
    private List<DataMap<String, Object>> bills;
    private OnBillClickListener onBillClickListener;

    public BillAdapter(Context context, List<DataMap<String, Object>> bills) {
        this.context = context;
        this.bills = bills;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createBillViewHolder(viewGroup, viewType);
    }

    public BillViewHolder createBillViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates from the stored context on each call; this adapter keeps no cached inflater.
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill, viewGroup, false);
        BillViewHolder holder = new BillViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        bindBill((BillViewHolder) itemViewHolder, position);
    }

    public void bindBill(BillViewHolder itemViewHolder, int i) {

        DataMap<String, Object> bill = bills.get(i);
        String status = "";

        // Any value other than -1, 0 or 1 leaves status empty, so the label reads "运费收入（)"; a
        // value of 1 gives "运费收入（成功)".
        switch (bill.getInteger("recodeStatus")) {
            case -1:
                status = "失败";
                break;
            case 0:
                status = "入账中";
                break;
            case 1:
                status = "成功";
                break;
        }

            // Every row gets the same icon, whatever its status.
            itemViewHolder.iconView.setBackgroundResource(R.mipmap.bill_car_icon);

            itemViewHolder.typeText.setText("运费收入（" + status + ")");
            // The "+ " prefix is added whatever the status, so every amount is shown as income.
            itemViewHolder.priceText.setText("+ " + bill.getDoubleDecimalString("recodeAmount"));
            itemViewHolder.orderCodeText.setText("账单流水号："+bill.getAllString("recodeCode"));

        // The color is set on every bind, so recycled rows always get the same price color.
        itemViewHolder.priceText.setTextColor(Color.parseColor("#E8521D"));
        // The bill map itself is the tag, so onClick can hand the listener the record without a
        // lookup by position.
        itemViewHolder.itemView.setTag(bill);
        itemViewHolder.itemView.setOnClickListener(this);

        itemViewHolder.timeText.setText(bill.getAllString("createTime"));
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    @Override
    public void onClick(View view) {

        if (onBillClickListener != null) {

            // The tapped view is the row root, so this matches only when item_bill's root has the
            // id rl_bill_layout.
            switch (view.getId()) {
                case R.id.rl_bill_layout:
                    onBillClickListener.onBillClick((DataMap<String, Object>) view.getTag());
                    break;

            }

        }
    }

    public class BillViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;

        TextView typeText;
        TextView orderCodeText;
        TextView timeText;
        TextView priceText;

        public BillViewHolder(View view) {
            super(view);
            this.iconView = (ImageView) view.findViewById(R.id.iv_bill_type);
            this.typeText = (TextView) view.findViewById(R.id.tv_bill_type);
            this.orderCodeText = (TextView) view.findViewById(R.id.tv_bill_order_code);
            this.timeText = (TextView) view.findViewById(R.id.tv_bill_time);
            this.priceText = (TextView) view.findViewById(R.id.tv_bill_price);
        }

    }

    public void setOnItemClickListener(OnBillClickListener onBillClickListener) {
        this.onBillClickListener = onBillClickListener;
    }

    public interface OnBillClickListener {

        void onBillClick(DataMap<String, Object> bill);

    }

}
