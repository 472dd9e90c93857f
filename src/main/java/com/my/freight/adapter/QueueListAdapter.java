/*
 * Lists queue entries, each a DataMap, showing the plate number, waybill number, route, goods,
 * departure time, a status label and an action button. The action button's text comes from
 * sellStatus and hyFlag, while the status label comes from sellStatus alone. Taps on the action
 * button pass the row's map to OnItemClickListener. The button is only wired during binding, so
 * the listener has to be set before rows are bound, or the list must be redrawn after it is set.
 * Views are bound through Butter Knife in the ViewHolder constructor.
 */
package com.my.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.DataMap;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.freight.R;
import com.my.freight.uitl.ScrollingTextView;

import java.util.List;

public class QueueListAdapter extends RecyclerView.Adapter<QueueListAdapter.ViewHolder> implements View.OnClickListener {
    private List<DataMap<String, Object>> items;
    private Context context;
    private OnItemClickListener itemClickListener;
    private boolean showStatus;

    public QueueListAdapter(Context context, List<DataMap<String, Object>> items, boolean showStatus) {
        this.context = context;
        this.items = items;
        this.showStatus = showStatus;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_queue_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataMap<String, Object> item = items.get(position);
        holder.tvCarNum.setText(item.getAllString("licenseNumber"));
        holder.tvBillNo.setText("单号：" + item.getAllString("waybillId"));
        holder.tvStartP.setText(item.getAllString("startPlace"));
        holder.tvEndP.setText(item.getAllString("toPlace"));
        holder.tvGoodsName.setText(item.getAllString("goodsName"));
        holder.tvTime.setText("发货时间:" + item.getAllString("departureCreateTime"));

        // Status 3 picks the button text from hyFlag: 2 gives the sampling label, 3 the view
        // label, and anything else the sign-in label. Every other status shows the signed-in
        // label.
        if(item.getInteger("sellStatus")==3){
            if(item.getInteger("hyFlag")==2){
                holder.tvSignin.setText("采样");
            }else if(item.getInteger("hyFlag")==3){
                holder.tvSignin.setText("查看");
            }else{
                holder.tvSignin.setText("签到");
            }
            
        }else{
            holder.tvSignin.setText("已签到");
        }

        // Maps sellStatus values 0 to 4 to status labels; any other value sets no text.
        switch (item.getInteger("sellStatus")) {
            case 0:
                holder.tvStatus.setText("进场中");

                break;
            case 1:
                holder.tvStatus.setText("已出厂");
                break;
            case 2:
                holder.tvStatus.setText("未入场");
                break;
            case 3:
                holder.tvStatus.setText("待签到");
                break;
            case 4:
                holder.tvStatus.setText("已签到");
                break;
        }

        // The map is stored as the button's tag so that onClick can recover which row was tapped.
        if (itemClickListener != null) {
            holder.tvSignin.setOnClickListener(this);
            holder.tvSignin.setTag(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the sign-in button is registered for clicks, so the id check matches it alone.
        if (itemClickListener != null) {
            switch (v.getId()) {
                case R.id.tv_signin:
                    DataMap<String, Object> item = (DataMap<String, Object>) v.getTag();
                    itemClickListener.onItemClick(item);
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size, and zero for an empty list.
        return items.size() > 0 ? items.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(DataMap<String, Object> data);
    }


    /**
     * The fields are package-private and annotated, so the matching ViewBinding class can assign
     * them by id when ButterKnife.bind runs in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(R.id.tv_car_num)
        TextView tvCarNum;
        @BindView(R.id.tv_bill_no)
        TextView tvBillNo;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.ll_icon)
        LinearLayout llIcon;
        @BindView(R.id.tv_start_p)
        TextView tvStartP;
        @BindView(R.id.ll_start)
        LinearLayout llStart;
        @BindView(R.id.tv_end_p)
        TextView tvEndP;
        @BindView(R.id.ll_end)
        LinearLayout llEnd;
        @BindView(R.id.rl_loc)
        RelativeLayout rlLoc;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_time)
        ScrollingTextView tvTime;
        @BindView(R.id.tv_signin)
        TextView tvSignin;
        @BindView(R.id.rl)
        LinearLayout rl;
        @BindView(R.id.rl_info)
        RelativeLayout rlInfo;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.rl_item_order)
        RelativeLayout rlItemOrder;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
