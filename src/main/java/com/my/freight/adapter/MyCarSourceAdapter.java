/*
 * Lists the user's published vehicle sources, each a DataMap record, with plate, type, weight,
 * length, up to two routes, contact, update time, a status toggle and a delete button. Each route
 * is drawn as a SpannableString whose separating space is covered by an arrow image. In the
 * contact line, everything after the person's name is coloured. The delete and status views carry
 * their row position as a tag, and onClick turns that position back into the record from items.
 * CarSourceClickListener therefore receives the DataMap, not an index.
 */
package com.my.freight.adapter;

import common.DataMap;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.freight.R;

import java.util.List;

/**
 * 我的车源adapter
 */
public class MyCarSourceAdapter extends RecyclerView.Adapter<MyCarSourceAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private CarSourceClickListener itemClickListener;
    private List<DataMap<String, Object>> items;

    /**
     * The list is kept as given. A null list is allowed as far as getItemCount goes, which reports
     * zero rows.
     */
    public MyCarSourceAdapter(Context context, List<DataMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_car_source, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        DataMap<String, Object> item = items.get(position);

        viewHolder.tvCarcood.setText(item.getAllString("carCode"));
        viewHolder.tvCartype.setText(item.getAllString("carTypeName"));
        viewHolder.tvCarweight.setText(item.getAllString("carWeight"));
        viewHolder.tvCarlong.setText(item.getAllString("carLength"));

        // Both route lines are hidden first because holders are reused. Without this, a record
        // lacking a route would still show the previous record's route.
        viewHolder.tvPathValue.setVisibility(View.GONE);
        viewHolder.tvPathValue2.setVisibility(View.GONE);

        // A route is shown only when both its load and unload addresses are non-empty.
        if(!item.getAllString("carLoadAddress1").isEmpty()&&!item.getAllString("carUnloadAddress1").isEmpty()) {

            // Text is load address, one space, unload address. The space is the position the arrow
            // image replaces.
            SpannableString str_color_size = new SpannableString(item.getAllString("carLoadAddress1") + " " + item.getAllString("carUnloadAddress1"));
            ImageSpan icon = new ImageSpan(context, R.mipmap.double_arrow_icon);
            // The span covers exactly the space. For load "AB" and unload "CD", the text is "AB
            // CD" and the span is [2,3), so the arrow is drawn between the two addresses.
            str_color_size.setSpan(icon, item.getAllString("carLoadAddress1").length(), item.getAllString("carLoadAddress1").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvPathValue.setText(str_color_size);
            viewHolder.tvPathValue.setVisibility(View.VISIBLE);
        }

        // Second route, same rule and layout as the first.
        if(!item.getAllString("carLoadAddress2").isEmpty()&&!item.getAllString("carUnloadAddress2").isEmpty()) {

            SpannableString str_color_size = new SpannableString(item.getAllString("carLoadAddress2") + " " + item.getAllString("carUnloadAddress2"));
            ImageSpan icon = new ImageSpan(context, R.mipmap.double_arrow_icon);
            str_color_size.setSpan(icon, item.getAllString("carLoadAddress2").length(), item.getAllString("carLoadAddress2").length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.tvPathValue2.setText(str_color_size);
            viewHolder.tvPathValue2.setVisibility(View.VISIBLE);
        }

        // Person and mobile joined by one space.
        String contactValue=item.getAllString("carPerson")+" "+item.getAllString("carMobile");
        SpannableString str_color_size = new SpannableString(contactValue);
        ForegroundColorSpan nameSpan=new ForegroundColorSpan(Color.parseColor("#0983CF"));
        // Colour runs from the end of the name to the end of the text. For person "Li" and mobile
        // "138", the text "Li 138" gets [2,6) coloured, covering the space and the number.
        str_color_size.setSpan(nameSpan,item.getAllString("carPerson").length(),contactValue.length(),0);
        viewHolder.tvContactValue.setText(str_color_size);

        // updateTime is what is shown as the publish time.
        viewHolder.tvPublicTimeValue.setText(item.getAllString("updateTime"));

        // Tags hold bind-time positions. They are refreshed on every bind since holders are
        // reused.
        viewHolder.tvDelete.setTag(position);
        viewHolder.tvDelete.setOnClickListener(this);
        viewHolder.tvButton.setTag(position);
        viewHolder.tvButton.setOnClickListener(this);

        // Online sources (status 1) offer "下线" and hide delete. Any other status offers "上线" and
        // shows delete, so delete is only reachable while offline.
        if(item.getInteger("sourceStatus") == 1){//车源状态：1：上线
            viewHolder.tvButton.setText("下线");
            viewHolder.tvDelete.setVisibility(View.GONE);
        }else {
            viewHolder.tvButton.setText("上线");
            viewHolder.tvDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View v) {
        // Until setOnItemClickListener is called, taps do nothing.
        if (itemClickListener != null) {
            switch (v.getId()) {
                case R.id.tv_delete:
                    // The record is fetched at click time using the bind-time position, so it is
                    // whatever items holds at that index at the moment of the tap.
                    itemClickListener.onDeleteClick( items.get( (int) v.getTag()));
                    break;
                case R.id.tv_button:
                    itemClickListener.onStatusClick(items.get( (int) v.getTag()));
                    break;
            }
        }
    }

    /**
     * Replaces any earlier listener. Only one is kept.
     */
    public void setOnItemClickListener(CarSourceClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        //车辆编号
        @BindView(R.id.tv_carcood_layout)
        TextView tvCarcood;
        //车辆类型
        @BindView(R.id.tv_cartype_layout)
        TextView tvCartype;
        //车辆重量
        @BindView(R.id.tv_carweight_layout)
        TextView tvCarweight;
        //车辆长度
        @BindView(R.id.tv_carlong_layout)
        TextView tvCarlong;
        //车辆信息水平ll
        @BindView(R.id.ll_carmessage_layout)
        LinearLayout llCarmessageLayout;
        //线条1
        @BindView(R.id.view_line1_layout)
        View viewLine1;
        //路线title
        @BindView(R.id.tv_path_h)
        TextView tvPathH;
        //路线value
        @BindView(R.id.tv_path_value)
        TextView tvPathValue;
        /**
         * Second route line, hidden unless the record has both carLoadAddress2 and
         * carUnloadAddress2.
         */
        @BindView(R.id.tv_path_value2)
        TextView tvPathValue2;
        //联系方式title
        @BindView(R.id.tv_contact_h)
        TextView tvContactH;
        //联系方式value
        @BindView(R.id.tv_contact_value)
        TextView tvContactValue;
        //发布时间title
        @BindView(R.id.tv_public_time_h)
        TextView tvPublicTimeH;
        //发布时间value
        @BindView(R.id.tv_public_time_value)
        TextView tvPublicTimeValue;
        //车辆照片
        @BindView(R.id.iv_car_photo)
        ImageView ivCarPhoto;
        //删除
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        //按钮
        @BindView(R.id.tv_button)
        TextView tvButton;
        /**
         * Bound as a LinearLayout but not used during binding.
         */
        @BindView(R.id.rl)
        LinearLayout rl;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the record itself, taken from items by the tapped row's position.
     */
    public interface CarSourceClickListener {
        //点击车源上线/下线
        void onStatusClick(DataMap<String, Object> map);

        void onDeleteClick(DataMap<String, Object> map);
    }
}
