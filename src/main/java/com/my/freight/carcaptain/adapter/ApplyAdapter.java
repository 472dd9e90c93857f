/*
 * Shows apply entries (each a DataMap) as RecyclerView rows of driver name, mobile and creation
 * time, and reports row taps to one OnItemClickListener. onCreateViewHolder and onBindViewHolder
 * hand off to createApplyViewHolder and bindApplyItem. Binding stores the row position as the item
 * view's tag, and onClick reads that tag back to tell the listener which position was tapped. The
 * hideCreateTime flag is fixed at construction; when it is true, each bound row's time field is
 * hidden.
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

public class ApplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    Context context;
    LayoutInflater inflater;
    /**
     * Backing list; it may be null, in which case getItemCount reports 0 and no row is bound.
     */
    List<DataMap<String, Object>> items;
    private OnItemClickListener onItemClickListener;
    boolean hideCreateTime;

    public ApplyAdapter(Context context, List<DataMap<String, Object>> items,boolean hideCreateTime) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.hideCreateTime=hideCreateTime;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createApplyViewHolder(viewGroup, viewType);
    }

    public ApplyViewHolder createApplyViewHolder(ViewGroup viewGroup, int viewType) {
        ApplyViewHolder holder = null;
            holder = new ApplyViewHolder(inflater.inflate(R.layout.adapter_apply_item, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        // The cast holds because createApplyViewHolder is the only factory, so every holder here
        // is an ApplyViewHolder.
        bindApplyItem((ApplyViewHolder)itemViewHolder,position);
    }

    public void bindApplyItem(ApplyViewHolder itemViewHolder, int i) {

        DataMap<String, Object> applyItem = items.get(i);
        // The position is kept as a boxed Integer tag, which onClick unboxes, so the tag must stay
        // an Integer. For example, the third row gets tag 2 and a tap on it reports pos 2.
        itemViewHolder.itemView.setTag(i);
        itemViewHolder.itemView.setOnClickListener(this);

        // A null entry gets no text set, but it still has the tag and click listener registered
        // above.
        if (applyItem != null) {
            itemViewHolder.carNumText.setText(applyItem.getAllString("driverName"));
            itemViewHolder.mobileText.setText(applyItem.getAllString("userMobile"));
            itemViewHolder.timeText.setText(applyItem.getAllString("createTime"));
        }
        // This check sits outside the null check, so the time is hidden for a null entry too.
        if (hideCreateTime){
            itemViewHolder.timeText.setVisibility(View.GONE);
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

        // Taps are dropped before setOnItemClickListener is called, or after it is given null.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public class ApplyViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView mobileText;
        TextView carNumText;

        public ApplyViewHolder(View view) {
            super(view);
            // carNumText is filled with driverName in bindApplyItem, whatever the view id
            // suggests.
            this.carNumText = (TextView) view.findViewById(R.id.tv_car_num_item);
            this.mobileText = (TextView) view.findViewById(R.id.tv_driver_item);
            this.timeText = (TextView) view.findViewById(R.id.tv_apply_time);

        }

    }

    public interface OnItemClickListener {

        void onItemClick(View view, int pos);
    }

}
