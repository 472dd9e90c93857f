/*
 * Shows drivers as rows of name and mobile, reusing the adapter_cargroup_item layout, and forwards
 * taps on a row's bind view to an OnItemClickListener as a position. createDriverViewHolder and
 * bindDriver do the work behind onCreateViewHolder and onBindViewHolder. The bind view carries the
 * row position as its tag, which onClick reads back.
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

public class DriverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context context;
    LayoutInflater inflater;
    List<DataMap<String, Object>> items;
    private OnItemClickListener onItemClickListener;

    public DriverAdapter(Context context, List<DataMap<String, Object>> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createDriverViewHolder(viewGroup, viewType);
    }

    public DriverViewHolder createDriverViewHolder(ViewGroup viewGroup, int viewType) {
        DriverViewHolder holder = null;
        // Uses the same layout as CarGroupAdapter, so the holder looks up the same view ids.
        holder = new DriverViewHolder(inflater.inflate(R.layout.adapter_cargroup_item, viewGroup, false));

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        bindDriver((DriverViewHolder) itemViewHolder, position);
    }

    public void bindDriver(DriverViewHolder itemViewHolder, int i) {

        DataMap<String, Object> item = items.get(i);
        // The tag and listener are set before the null check, so they apply to null entries too.
        // The position becomes the Integer tag that onClick unboxes.
        itemViewHolder.bindButton.setTag(i);
        itemViewHolder.bindButton.setOnClickListener(this);

        if (item != null) {
            itemViewHolder.mobileText.setText(item.getAllString("userMobile"));
            // Hidden for each non-null entry, so the layout's action view is not shown on driver
            // rows.
            itemViewHolder.bindButton.setVisibility(View.GONE);
            // The name goes into the tv_car_num_item view with a driver prefix; the mobile goes
            // into tv_driver_item.
            itemViewHolder.carNumText.setText("驾驶员："+item.getAllString("driverName"));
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
            // Dropped when no listener is set; otherwise the listener maps pos back to items.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public class DriverViewHolder extends RecyclerView.ViewHolder {

        TextView bindButton;
        TextView mobileText;
        TextView carNumText;

        public DriverViewHolder(View view) {
            super(view);
            this.carNumText = (TextView) view.findViewById(R.id.tv_car_num_item);
            this.mobileText = (TextView) view.findViewById(R.id.tv_driver_item);
            this.bindButton = (TextView) view.findViewById(R.id.tv_bindapp_blue);
        }

    }

    public interface OnItemClickListener {

        void onItemClick(View view, int pos);
    }

}
