/*
 * Renders a list of bill records, each a DataMap, as rows with a type icon, a type label with
 * status, a reference line, an amount and a creation time. onBindViewHolder first turns
 * recodeStatus into a status word. It then branches on recodeType: type 1 is income (red packet,
 * advance payment or freight), and any other type is a withdrawal. Each bound row stores its map
 * as the item view's tag, and the adapter itself is the click listener, so onClick can pass the
 * tapped row's map to the registered OnItemClickListener.
 */
package com.my.freight.adapter;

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

public class BillListAdapter extends RecyclerView.Adapter<BillListAdapter.BillViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * Held by reference, not copied, so callers that change this list must notify the adapter
     * themselves.
     */
    private List<DataMap<String, Object>> bills;
    private OnItemClickListener itemClickListener;

    public BillListAdapter(Context context, List<DataMap<String, Object>> bills) {
        this.context = context;
        this.bills = bills;

    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        DataMap<String, Object> data = bills.get(position);
        // Stays empty when recodeStatus is not 1, -1 or 0, and the type label then shows nothing
        // inside its parentheses.
        String des = "";
        switch (data.getInteger("recodeStatus")) {
            case 1:
                des = "成功";
                break;
            case -1:
                des = "失败";
                break;
            case 0:
                des = "入账中";
                break;
        }
        if (data.getInteger("recodeType") == 1) {
            // Income sub-type: recodeThirdDesc "1" marks a red-packet entry. Otherwise the
            // sourceType string "2" selects advance payment, and anything else selects freight.
            if (data.getAllString("recodeThirdDesc").equals("1")) {
                holder.typeIcon.setBackgroundResource(R.mipmap.bill_red_icon);
                holder.typeText.setText("红包收入（" + des + ")");
            } else {
                holder.typeIcon.setBackgroundResource(R.mipmap.bill_car_icon);
                if(data.getAllString("sourceType").equals("2")){
                    holder.typeText.setText("预付款收入（" + des + ")");
                }else{
                    holder.typeText.setText("运费收入（" + des + ")");
                }
            }

            // The signed amount shows when findStatus is 1 or sourceType is 11; otherwise the
            // price slot shows the settled label instead of a number. For example, findStatus 0
            // with sourceType 11 still shows "+ " followed by the amount.
            if (data.getInteger("findStatus") == 1||data.getInteger("sourceType") == 11) {
                holder.priceText.setText("+ " + data.getDoubleDecimalString("recodeAmount"));
            } else {
                holder.priceText.setText("已结算");
            }

            holder.orderCodeText.setText("账单流水号：" + data.getAllString("recodeCode"));
            holder.priceText.setTextColor(Color.parseColor("#E8521D"));

        } else {
            // Withdrawals show the amount without a sign and in a different colour from income.
            holder.typeIcon.setBackgroundResource(R.mipmap.bill_money_icon);
            holder.typeText.setText("提现（" + des + ")");
            holder.priceText.setText(data.getDoubleDecimalString("recodeAmount"));


            holder.orderCodeText.setText("提现");
            holder.priceText.setTextColor(Color.parseColor("#333333"));
            // Only pending withdrawals (status 0) replace the reference line. They show
            // recodeThirdResult, prefixed as a reason, when it is non-empty, and otherwise the
            // arrival-time notice.
            if (data.getInteger("recodeStatus") == 0) {
                if(!data.getAllString("recodeThirdResult").isEmpty()){
                    holder.orderCodeText.setText("原因:"+data.getAllString("recodeThirdResult"));
                }else{
                    holder.orderCodeText.setText("24小时到账");
                }
            }


        }

        // Set again on every bind, so a recycled view always carries the map of the row it now
        // shows.
        holder.itemView.setTag(data);
        holder.itemView.setOnClickListener(this);

        holder.timeText.setText(data.getAllString("createTime"));
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is registered, and only a view whose id is
        // rl_bill_layout is forwarded.
        if (itemClickListener != null) {
            switch (v.getId()) {
                case R.id.rl_bill_layout:
                    DataMap<String, Object> data = (DataMap<String, Object>) v.getTag();
                    itemClickListener.onItemClick(data);
                    break;
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(DataMap<String, Object> data);
    }

    public class BillViewHolder extends RecyclerView.ViewHolder {
        ImageView typeIcon;
        TextView typeText;
        TextView orderCodeText;
        TextView timeText;
        TextView priceText;

        public BillViewHolder(View itemView) {
            super(itemView);
            typeIcon = (ImageView) itemView.findViewById(R.id.iv_bill_type);
            typeText = (TextView) itemView.findViewById(R.id.tv_bill_type);
            orderCodeText = (TextView) itemView.findViewById(R.id.tv_bill_order_code);
            timeText = (TextView) itemView.findViewById(R.id.tv_bill_time);
            priceText = (TextView) itemView.findViewById(R.id.tv_bill_price);
        }
    }
}
