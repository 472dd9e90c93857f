/*
 * Lists fleet membership entries in one of two forms, chosen by captainMode at construction.
 * Captain rows show the captain's name and phone; driver rows show driver name, mobile, car code
 * and an action view. createCarGroupViewHolder and bindCarGroup do the work behind
 * onCreateViewHolder and onBindViewHolder. The action view stores its row position as a tag, and
 * onClick forwards that position to the OnItemClickListener. For non-null entries in captain mode
 * the action view is hidden, so taps on those rows do not reach the listener.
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

public class CarGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    Context context;
    LayoutInflater inflater;
    List<DataMap<String, Object>> items;
    private OnItemClickListener onItemClickListener;
    /**
     * True selects the captain fields and hides the action view and car code; false selects the
     * driver fields.
     */
    boolean captainMode;

    public CarGroupAdapter(Context context, List<DataMap<String, Object>> items,boolean captainMode) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
        this.captainMode=captainMode;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createCarGroupViewHolder(viewGroup, viewType);
    }

    public CarGroupViewHolder createCarGroupViewHolder(ViewGroup viewGroup, int viewType) {
        CarGroupViewHolder holder = null;
        holder = new CarGroupViewHolder(inflater.inflate(R.layout.adapter_cargroup_item, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        bindCarGroup((CarGroupViewHolder) itemViewHolder, position);
    }

    public void bindCarGroup(CarGroupViewHolder itemViewHolder, int i) {

        DataMap<String, Object> joinItem = items.get(i);
        // The tag and listener are set on the action view only, not on the whole row. The tag is
        // the adapter position, for example 0 for the first entry.
        itemViewHolder.actionView.setTag(i);
        itemViewHolder.actionView.setOnClickListener(this);

        if (joinItem != null) {
            // Both branches set each view's visibility explicitly, so a holder never keeps
            // visibility from its layout defaults or from an earlier bind.
            if (captainMode){
                itemViewHolder.actionView.setVisibility(View.GONE);
                itemViewHolder.nameText.setText("车队长："+joinItem.getAllString("carCaptainName"));
                itemViewHolder.phoneText.setText(joinItem.getAllString("carCaptainPhone"));
                itemViewHolder.carCodeText.setVisibility(View.GONE);
            }else{
                itemViewHolder.actionView.setVisibility(View.VISIBLE);
                itemViewHolder.nameText.setText("驾驶员："+joinItem.getAllString("driverName"));
                itemViewHolder.phoneText.setText(joinItem.getAllString("userMobile"));
                itemViewHolder.carCodeText.setText(joinItem.getAllString("carCode"));
                itemViewHolder.carCodeText.setVisibility(View.VISIBLE);
            }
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
            // The listener gets the clicked action view and the position from its Integer tag, and
            // must look up items itself.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public class CarGroupViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView carCodeText;
        TextView actionView;

        public CarGroupViewHolder(View view) {
            super(view);
            // nameText holds the captain or driver name with its prefix, set in bindCarGroup.
            this.nameText= (TextView) view.findViewById(R.id.tv_car_num_item);
            this.carCodeText= (TextView) view.findViewById(R.id.tv_carcood_item);
            this.phoneText= (TextView) view.findViewById(R.id.tv_driver_item);
            this.actionView = (TextView) view.findViewById(R.id.tv_bindapp_blue);

        }

    }

    public interface OnItemClickListener {

        void onItemClick(View view, int pos);
    }
}
