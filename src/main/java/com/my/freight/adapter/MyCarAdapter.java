/*
 * Shows the user's vehicles as RecyclerView rows, each built from a DataMap record, and passes
 * taps to a registered CarItemClickListener. onBindViewHolder fills the texts from map keys and
 * turns the carModel code into a display name through the carTypes list. It also tags each
 * clickable view with either the row position or the record itself. A single onClick on the
 * adapter reads that tag and dispatches by view id. useDefault decides whether the checkbox
 * follows isDefault or isFlag, both when binding and when reporting a toggle.
 */
package com.my.freight.adapter;

import common.DataMap;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.freight.R;
import com.my.freight.bean.SelectBean;

import java.util.List;

import view.CircleImage;
import view.CouponView;

/**
 * 我的车辆adapter
 */
public class MyCarAdapter extends RecyclerView.Adapter<MyCarAdapter.ViewHolder> implements View.OnClickListener{

    private Context context;
    private List<DataMap<String,Object>> items;
    private List<SelectBean> carTypes;
    /**
     * True by default. True makes the checkbox use the record's isDefault field, and false makes
     * it use isFlag.
     */
    private boolean useDefault=true;
    private CarItemClickListener itemClickListener;

    public MyCarAdapter(Context context, List<DataMap<String,Object>> items,  List<SelectBean>carTypes){
        this.context=context;
        this.items=items;
        this.carTypes = carTypes;
    }

    /**
     * Only stores the flag. Rows already on screen change only when they are bound again.
     */
    public void setUseDefault(boolean useDefault){
        this.useDefault=useDefault;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_car,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        DataMap<String,Object> map = items.get(position);
        // Logs every record at error level on each bind.
        Log.e("map", "onBindViewHolder: "+map.toString());
        viewHolder.carNo.setText(map.getAllString("carCode"));

        String carTypeString = "";//车型：
        // Linear scan with no break, so if several types share the value the last one wins. With
        // no match the string stays empty and the row shows "暂无". Example: carModel "2" and a
        // SelectBean with value "2" and name "X" give "车辆类型：X".
        for (int i = 0; i < carTypes.size(); i++) {
            if(carTypes.get(i).getValue().equals(map.getAllString("carModel"))){
                carTypeString = carTypes.get(i).getName();
            }
        }

        // The null check comes first, so a record without shippingStatus is shown as idle without
        // reaching getInteger. Status 0 or 1 is shown as in transit, and any other value, for
        // example 2, as idle.
        if(null==map.get("shippingStatus")){
            viewHolder.carStatus.setText("空闲");
        }else if(map.getInteger("shippingStatus")==0||map.getInteger("shippingStatus")==1){
            viewHolder.carStatus.setText("在途");
        }else {
            viewHolder.carStatus.setText("空闲");
        }
        // The stop marker is hidden only when carStatus is exactly 1.
        if(map.getInteger("carStatus") == 1){
            viewHolder.carStop.setVisibility(View.GONE);
        }else {
            viewHolder.carStop.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(carTypeString)){
            viewHolder.tvType.setText("车辆类型：暂无");
        }else {
            viewHolder.tvType.setText("车辆类型："+carTypeString);
        }

        if(TextUtils.isEmpty(map.getAllString("carOwner"))){
            viewHolder.tvOwner.setText("所有人：暂无");
        }else {
            viewHolder.tvOwner.setText("所有人："+map.getAllString("carOwner"));
        }

        // Same field choice that onClick uses for rl_cb, so the icon and the reported toggle
        // agree.
        boolean hasDefault;
        if(useDefault){
            hasDefault=(map.getInteger("isDefault")==1);
        }else {
            hasDefault=(map.getInteger("isFlag")==1);
        }
        if(hasDefault){
            viewHolder.ivSelect.setImageResource(R.mipmap.pf_cheakbox_on);
        }else{
            viewHolder.ivSelect.setImageResource(R.mipmap.pf_cheakbox_off);
        }

        // Either label leads to onDetailsClick. Only the text differs.
        if(map.getInteger("confirmStatus") == 1){
            viewHolder.details.setText("详情");
        }else {
            viewHolder.details.setText("编辑");
        }
        //注销
        viewHolder.cancel.setTag(position);
        // Tags are reset on every bind because holders are reused for other positions. The stored
        // position is the one at bind time.
        viewHolder.cancel.setOnClickListener(this);
        viewHolder.details.setOnClickListener(this);
        viewHolder.details.setTag(position);
        // The whole row is tagged; it is ll_detail, the item layout's root, so a row tap reaches
        // onDetailLayoutClick.
        viewHolder.itemView.setOnClickListener(this);
        viewHolder.itemView.setTag(position);
        //选中取消选中
        viewHolder.rlCb.setOnClickListener(this);
        // Unlike the other views, the checkbox area carries the record itself, so onClick can pass
        // the map without looking it up in items.
        viewHolder.rlCb.setTag(map);
    }

    @Override
    public void onClick(View v) {
        // Until setOnItemClickListener is called, all taps are ignored.
        if(itemClickListener!=null){
            switch (v.getId()){
                case R.id.cancel:
                    // The Integer tag set in bind is unboxed back to the row position.
                    itemClickListener.onCancelClick( (int)v.getTag());
                    break;
                case R.id.details:
                    itemClickListener.onDetailsClick((int)v.getTag());
                    break;
                // ll_detail is the row itself (itemView), registered in bind.
                case R.id.ll_detail:
                    itemClickListener.onDetailLayoutClick((int)v.getTag());
                    break;
                case R.id.rl_cb:
                    // Unchecked cast of the record stored as the tag in bind.
                    DataMap<String,Object> map=(DataMap<String,Object>)v.getTag();
                    if(useDefault){
                        // Reports the requested new state, the opposite of the current one.
                        // isDefault 1 sends false, and anything else sends true. The record is not
                        // changed here, so the icon changes only when its field changes and the
                        // row is bound again.
                        itemClickListener.onSelectChanged(map,!(map.getInteger("isDefault")==1));
                    }else{
                        itemClickListener.onSelectChanged(map,!(map.getInteger("isFlag")==1));
                    }
                    break;

            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(CarItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

    /**
     * Fields are filled by ButterKnife.bind through the generated
     * MyCarAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.car_no)
        TextView carNo;
        @BindView(R.id.car_status)
        TextView carStatus;
        @BindView(R.id.car_stop)
        TextView carStop;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_owner)
        TextView tvOwner;
        @BindView(R.id.dv_three)
        CouponView dvThree;
        @BindView(R.id.ll_detail)
        LinearLayout llDetailLayout;
        @BindView(R.id.iv_header)
        CircleImage ivHeader;
        @BindView(R.id.cancel)
        TextView cancel;
        @BindView(R.id.details)
        TextView details;
        @BindView(R.id.rl_cb)
        RelativeLayout rlCb;
        @BindView(R.id.iv_cb)
        ImageView ivSelect;


        public ViewHolder(View view){
            super(view);
            // Looks up every annotated id at once. A missing view makes construction throw.
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Position arguments are the bind-time tags. onSelectChanged receives the record and the state
     * the user asked for.
     */
    public interface CarItemClickListener {
        void onCancelClick(int position);
        void onDetailsClick(int position);
        void onDetailLayoutClick(int position);
        void onSelectChanged(DataMap<String,Object> dataMap,boolean isSelected);
    }
}
