/*
 * Shows a list of TmsOrder routes in which at most one can be selected. The selection is held in
 * two places that onClick keeps in step: each order's select flag, which drives the row
 * background, and selectedOrder, which getSelectedOrder returns. Tapping a selected row clears it,
 * while tapping any other row clears every flag and selects that row.
 */
package com.my.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.freight.R;
import com.my.freight.bean.TmsOrder;

import java.util.List;

public class SelePathAdapter extends RecyclerView.Adapter<SelePathAdapter.ViewHolder> implements View.OnClickListener {
    private List<TmsOrder> orders;
    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Null while no order is selected.
     */
    TmsOrder selectedOrder;

    public SelePathAdapter(Context context, List<TmsOrder> orders) {
        this.context = context;
        this.orders = orders;
    }


    public TmsOrder getSelectedOrder() {
        return selectedOrder;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sele_path, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TmsOrder order = orders.get(position);
        // The adapter position is stored as the tag so that onClick can find the tapped order.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);
        // Null entries get no background or text set.
        if (order != null) {

            if (order.isSelect()) {
                holder.itemView.setBackgroundResource(R.drawable.shadow_kuang_gray);
            } else {
                holder.itemView.setBackgroundResource(R.drawable.shadow_kuang);

            }
            holder.mTvPlanNumber.setText("线路名称：" + order.getOrderName());
            holder.mTvPathName.setText("计划单号 :" + order.getOrderCode());

        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_sele_path:
                int p = (int) v.getTag();
                // Deselecting affects only this row, so refreshing that single item is enough.
                if (orders.get(p).isSelect()) {
                    orders.get(p).setSelect(false);
                    notifyItemChanged(p);
                    selectedOrder = null;
                } else {
                    // Any other row may have been selected, so all flags are cleared and the whole
                    // list is redrawn. Example: with row 1 selected, tapping row 3 clears row 1,
                    // sets row 3 and makes it selectedOrder.
                    for (TmsOrder order : orders) {
                        order.setSelect(false);
                    }
                    selectedOrder = orders.get(p);
                    orders.get(p).setSelect(true);
                    notifyDataSetChanged();
                }

                break;

        }
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        

        @BindView(R.id.tv_plan_number)
        TextView mTvPlanNumber;
        @BindView(R.id.tv_path_name)
        TextView mTvPathName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
