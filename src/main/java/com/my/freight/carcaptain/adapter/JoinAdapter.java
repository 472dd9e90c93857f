/*
 * Lists fleet captains a driver can join, showing each captain's name and phone, and reports taps
 * on a row's join view to an OnItemClickListener. bindJoin sets the text for each DataMap entry
 * and tags the join view with its position. onClick unboxes that tag and passes it, together with
 * the view, to the listener.
 */
package com.my.freight.carcaptain.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import common.DataMap;
import com.my.freight.R;

import java.util.List;

public class JoinAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context context;
    LayoutInflater inflater;
    /**
     * May be null; getItemCount then returns 0, so bindJoin is never called.
     */
    List<DataMap<String, Object>> items;
    private OnItemClickListener onItemClickListener;

    public JoinAdapter(Context context, List<DataMap<String, Object>> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createJoinViewHolder(viewGroup, viewType);
    }

    public JoinViewHolder createJoinViewHolder(ViewGroup viewGroup, int viewType) {
        JoinViewHolder holder = null;
        holder = new JoinViewHolder(inflater.inflate(R.layout.adapter_join_item, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        bindJoin((JoinViewHolder) itemViewHolder, position);
    }

    public void bindJoin(JoinViewHolder itemViewHolder, int i) {

        DataMap<String, Object> joinItem = items.get(i);
        // Only the join view is clickable, not the whole row; for example, tapping the join view
        // on the second row reports pos 1.
        itemViewHolder.joinButton.setTag(i);
        itemViewHolder.joinButton.setOnClickListener(this);

        // A null entry gets no text set here, but its join view is still tagged and clickable.
        if (joinItem != null) {
            itemViewHolder.carNumText.setText("车队长："+joinItem.getAllString("carCaptainName"));
            itemViewHolder.driverText.setText(joinItem.getAllString("carCaptainPhone"));
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {

        if (onItemClickListener != null) {
            // The tag set in bindJoin is always an Integer, so the unboxing cast holds for views
            // bound here.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public class JoinViewHolder extends RecyclerView.ViewHolder {

        TextView joinButton;
        TextView driverText;
        TextView carNumText;

        public JoinViewHolder(View view) {
            super(view);
            // carNumText shows the captain name and driverText the captain phone, as set in
            // bindJoin.
            this.carNumText = (TextView) view.findViewById(R.id.tv_car_num_item);
            this.driverText = (TextView) view.findViewById(R.id.tv_driver_item);
            this.joinButton = (TextView) view.findViewById(R.id.tv_apply_join);
        }

    }

    public interface OnItemClickListener {

        void onItemClick(View view, int pos);
    }

}
