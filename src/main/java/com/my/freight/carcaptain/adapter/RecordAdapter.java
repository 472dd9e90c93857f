/*
 * Shows a driver's join applications to fleet captains, with captain name, phone, application time
 * and a join status text. It reports row taps by position to an OnItemClickListener.
 * createRecordViewHolder and bindRecord do the work behind onCreateViewHolder and
 * onBindViewHolder. Binding tags the whole row with its position, which onClick reads back for the
 * listener.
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

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{

    Context context;
    LayoutInflater inflater;
    /**
     * Nullable backing list; getItemCount treats null as empty.
     */
    List<DataMap<String, Object>> items;
    private OnItemClickListener onItemClickListener;

    public RecordAdapter(Context context, List<DataMap< String,  Object>> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createRecordViewHolder(viewGroup, viewType);
    }

    public RecordViewHolder createRecordViewHolder(ViewGroup viewGroup, int viewType) {
        RecordViewHolder holder = null;
        holder = new RecordViewHolder(inflater.inflate(R.layout.adapter_apply_record_item, viewGroup, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemViewHolder, int position) {
        bindRecord((RecordViewHolder) itemViewHolder,position);
    }

    /**
     * The status switch runs inside the null check, so a null entry is skipped.
     */
    public void bindRecord(RecordViewHolder itemViewHolder, int i) {

        // Uses the raw DataMap type, so getAllString and getInteger are called without the generic
        // parameters.
        DataMap applyItem = items.get(i);
        // The tag and click listener go on the whole row, and they are set even for a null entry.
        itemViewHolder.itemView.setTag(i);
        itemViewHolder.itemView.setOnClickListener(this);

        if (applyItem != null) {
            itemViewHolder.carNumText.setText("车队长："+applyItem.getAllString("carCaptainName"));
            itemViewHolder.driverText.setText(applyItem.getAllString("carCaptainPhone"));
            itemViewHolder.timeText.setText(applyItem.getAllString("createTime"));
            // joinStatus values -1, 0 and 1 map to refused, pending review and joined. Any other
            // value sets no text, so statusText keeps whatever it showed before.
            switch (applyItem.getInteger("joinStatus")){
                case -1:
                    itemViewHolder.statusText.setText("拒绝");
                    break;
                case 0:
                    itemViewHolder.statusText.setText("待审核");
                    break;
                case 1:
                    itemViewHolder.statusText.setText("加入成功");
                    break;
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
            // Unboxes the Integer position tag set in bindRecord; the listener must look up items
            // itself.
            onItemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public class RecordViewHolder extends RecyclerView.ViewHolder {

        TextView timeText;
        TextView driverText;
        TextView carNumText;
        TextView statusText;

        public RecordViewHolder(View view) {
            super(view);
            // carNumText receives the captain name with its prefix, and driverText the captain
            // phone.
            this.carNumText = (TextView) view.findViewById(R.id.tv_car_num_item);
            this.driverText = (TextView) view.findViewById(R.id.tv_driver_item);
            this.timeText = (TextView) view.findViewById(R.id.tv_apply_time);
            this.statusText = (TextView) view.findViewById(R.id.tv_apply_statue);
        }

    }

    public interface OnItemClickListener {

        void onItemClick(View view, int pos);
    }

}
