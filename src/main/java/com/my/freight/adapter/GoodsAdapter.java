/*
 * Renders freight orders, each a DataMap, as RecyclerView rows and passes two kinds of taps to a
 * GoodsListener. onBindViewHolder copies plain fields into the row and masks the contact phone. It
 * decodes two nested JSON strings: the order rule, to decide whether the price is shown, and the
 * goods list, to fill quantities from its first entry. The rob button is tagged with the whole
 * order map and the call area with the unmasked phone. onClick reads these back and forwards them
 * by view id.
 */
package com.my.freight.adapter;

import common.DataMap;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.StringFormatter;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.freight.R;
import com.my.freight.bean.TmsOrderRule;

import http.request.JsonUtils;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> implements View.OnClickListener {
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    private List<DataMap<String, Object>> orders;
    private GoodsListener listener;
    private Context context;

    public GoodsAdapter(Context context, List<DataMap<String, Object>> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_goods2, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        DataMap<String, Object> map = orders.get(pos);

        holder.tvGroupName.setText(map.getAllString("groupCompany"));

        // 结算方式
        boolean isPriceShow = false;
        // Class 1 orders show the price unless their decoded rule has displayAmountEnable equal to
        // 1. Every other class always shows it. A hidden price is replaced by the money_hide
        // string.
        if (map.getInteger("orderSettlementClass") == 1) {
            holder.tvGoodType.setText("大宗货物");
            // A missing or unparsable rule leaves rule null, and the price is then shown.
            TmsOrderRule rule = JsonUtils.fromJson(map.getAllString("tmsOrderRule"), TmsOrderRule.class);
            isPriceShow = rule == null || rule.getDisplayAmountEnable() != 1;
        } else {
            holder.tvGoodType.setText("快消货物");
            isPriceShow = true;
        }

        // An empty orderName hides the route line. Visibility is set in both branches because
        // holders are reused.
        if (map.getAllString("orderName").isEmpty()) {
            holder.tvPathName.setVisibility(View.GONE);
        } else {
            holder.tvPathName.setVisibility(View.VISIBLE);
            holder.tvPathName.setText("线路名称 :" + map.getAllString("orderName"));
        }

        holder.tvStartProvince.setText(map.getAllString("loadProvinceName"));
        holder.tvStartCity.setText(map.getAllString("loadCityName"));
        holder.tvEndProvince.setText(map.getAllString("unloadProvinceName"));
        holder.tvEndCity.setText(map.getAllString("unloadCityName"));
        holder.tvSendPrice.setText(isPriceShow ? map.getDoubleDecimalString("orderSettlementUnitprice") : context.getResources().getString(R.string.money_hide));

        // 货物，只显示第一条
        List<DataMap<String, Object>> list = JsonUtils.fromJson(map.getAllString("tmsOrderGoodsList"), new com.google.gson.reflect.TypeToken<List<DataMap<String, Object>>>() {
        }.getType());
        // A holder reused for an order with no goods has its goods text cleared.
        if (list != null && list.size() >= 1) {
            holder.tvGoodsName.setText(list.get(0).getAllString("goodsName"));
            holder.tvWaitWeight.setText(list.get(0).getDoubleDecimalString("goodsWaitQty"));
            holder.tvAllWeight.setText(list.get(0).getDoubleDecimalString("goodsSettlementQty"));
            // The already-sent quantity is settlement minus waiting, e.g. 30 settled and 12
            // waiting gives 18 before formatting.
            double sentWeight = list.get(0).getDouble("goodsSettlementQty") - list.get(0).getDouble("goodsWaitQty");
            holder.tvSendWeight.setText(StringFormatter.formatMoney(sentWeight));
        } else {
            holder.tvGoodsName.setText("");
            holder.tvWaitWeight.setText("");
            holder.tvAllWeight.setText("");
            holder.tvSendWeight.setText("");
        }

        // 联系电话：只显示前三位后四位，中间用*号表示
        String loadCotactMoblie = map.getAllString("orderLoadContactMobile");
        // Keeps the first three and last four characters, e.g. "13812345678" becomes
        // "138****5678". A string too short for either substring throws, and the catch then shows
        // it unmasked.
        try {
            holder.tvTelphoneNum.setText(loadCotactMoblie.substring(0, 3) + "****" + loadCotactMoblie.substring(loadCotactMoblie.length() - 4, loadCotactMoblie.length()));
        } catch (Exception e) {
            holder.tvTelphoneNum.setText(loadCotactMoblie);
        }

        // distance is divided by 1000 before formatting, e.g. 12500 gives 12.5, followed by "/Km".
        // A zero distance hides both the label and the value.
        if (map.getDouble("distance") != 0) {
            holder.tvDistanceh.setVisibility(View.VISIBLE);
            holder.tvDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(StringFormatter.formatMoney(map.getDouble("distance") / 1000) + "/Km");
        } else {
            holder.tvDistanceh.setVisibility(View.GONE);
            holder.tvDistance.setVisibility(View.GONE);
        }

        holder.tvPublicTime.setText("发布时间：" + map.getAllString("createTime"));
        // The listener and tags are refreshed on every bind so a reused holder reports its current
        // order. The call area carries the raw number, not the masked text.
        holder.tvRobBill.setOnClickListener(this);
        holder.tvRobBill.setTag(map);
        holder.mCallPhone.setOnClickListener(this);
        holder.mCallPhone.setTag(loadCotactMoblie);
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public void onClick(View v) {
        // Taps are dropped until setOnRobClickListener has been called.
        if (listener == null) return;

        // The casts match the tags set in onBindViewHolder: an order map for tv_rob_bill and a
        // phone String for ll_call_phone.
        switch (v.getId()) {
            case R.id.tv_rob_bill:
                listener.onRobClick((DataMap) v.getTag());
                break;
            case R.id.ll_call_phone:
                listener.onCallClick((String) v.getTag());
                break;
        }
    }

    /**
     * Replaces any previous listener, which handles both rob and call taps.
     */
    public void setOnRobClickListener(GoodsAdapter.GoodsListener listener) {
        this.listener = listener;
    }

    public interface GoodsListener {
        void onRobClick(DataMap<String, Object> map);

        void onCallClick(String phone);
    }

    /**
     * Holds the eighteen row views, which ButterKnife.bind in the constructor fills by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_goodtype_name)
        TextView tvGoodType;
        @BindView(R.id.tv_path_name)
        TextView tvPathName;
        @BindView(R.id.tv_start_province)
        TextView tvStartProvince;
        @BindView(R.id.tv_start_city)
        TextView tvStartCity;
        @BindView(R.id.tv_end_province)
        TextView tvEndProvince;
        @BindView(R.id.tv_end_city)
        TextView tvEndCity;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_send_price)
        TextView tvSendPrice;
        @BindView(R.id.tv_wait_weight)
        TextView tvWaitWeight;
        @BindView(R.id.ll_call_phone)
        LinearLayout mCallPhone;
        @BindView(R.id.tv_telphone_num)
        TextView tvTelphoneNum;
        @BindView(R.id.tv_send_weight)
        TextView tvSendWeight;
        @BindView(R.id.tv_all_weight)
        TextView tvAllWeight;
        @BindView(R.id.tv_distance_h)
        TextView tvDistanceh;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_public_time)
        TextView tvPublicTime;
        @BindView(R.id.tv_rob_bill)
        TextView tvRobBill;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
