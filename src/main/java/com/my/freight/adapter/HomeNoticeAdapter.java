/*
 * Lists in-progress shipping orders as notice rows, one OrderBean per row. onBindViewHolder picks
 * the title and destination address from the shipping status. The location view forwards the row
 * position to a HomeNoticeListener through its tag.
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
import com.my.freight.bean.OrderBean;

import java.util.List;

public class HomeNoticeAdapter extends RecyclerView.Adapter<HomeNoticeAdapter.ViewHolder> implements View.OnClickListener {
    private HomeNoticeListener listener;
    private Context context;
    private List<OrderBean> orders;

    public HomeNoticeAdapter(Context context, List<OrderBean> orders) {
        this.context = context;
        this.orders = orders;
    }

    /**
     * Swaps in the new list and redraws every row. The adapter keeps the passed list reference
     * itself.
     */
    public void setOrders(List<OrderBean> orders) {
        this.orders = orders;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_notice, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        OrderBean orderBean = this.orders.get(pos);

        // Status 0 shows the load address and 1 shows the unload address. Other statuses leave the
        // previous text in the reused holder.
        if (orderBean.getShippingStatus() == 0) {
            holder.tvBillTitle.setText("1条待装货运单进行中");
            holder.tvBillTitleContent.setText("请到达：" + orderBean.getShippingLoadAddress());
        } else if (orderBean.getShippingStatus() == 1) {
            holder.tvBillTitle.setText("1条待卸货运单进行中");
            holder.tvBillTitleContent.setText("请到达：" + orderBean.getShippingUnloadAddress());
        }

        // tvLoc is always hidden here. Its tag and click listener are attached only if a listener
        // was already set when the row was bound.
        holder.tvLoc.setVisibility(View.GONE);
        if (this.listener != null) {
            holder.tvLoc.setTag(pos);
            holder.tvLoc.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_loc:
                // The tag is the boxed row position stored in onBindViewHolder, unboxed by the int
                // cast.
                this.listener.onLocClick((int) v.getTag());
                break;
        }
    }

    public void setOnItemClickListener(HomeNoticeListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bill_title)
        TextView tvBillTitle;
        @BindView(R.id.tv_bill_title_content)
        TextView tvBillTitleContent;
        @BindView(R.id.tv_loc)
        TextView tvLoc;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Receives the adapter position of the row whose location view was tapped.
     */
    public interface HomeNoticeListener {
        void onLocClick(int pos);
    }
}
