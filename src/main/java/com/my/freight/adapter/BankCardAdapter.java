/*
 * Shows a list of bank-card records, each a DataMap, as swipeable RecyclerView rows and forwards
 * row taps to one BankCardListener. onBindViewHolder fills the name, masked account number, status
 * icon and bank logo from map keys. It also tags the card, slide and open views with the row's
 * map. onClick reads that tag back and routes by view id, so the listener gets the record of the
 * tapped row. The ViewHolder tells the swipe helper which view moves and how far.
 */
package com.my.freight.adapter;

import common.DataMap;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<BankCardAdapter.ViewHolder> implements View.OnClickListener {
    private List<DataMap<String, Object>> cards;
    /**
     * The single receiver for all three row actions. While it is null, onClick ignores taps.
     */
    private BankCardListener listener;
    private Context context;
    private int mode;

    public BankCardAdapter(Context context, List<DataMap<String, Object>> cards, int mode) {
        this.context = context;
        this.cards = cards;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_bank_card, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int pos) {
        DataMap<String, Object> map = cards.get(pos);
        // Each clickable view carries the map of the row it shows, so one shared OnClickListener
        // can tell rows apart. The tags are reset on each bind because holders are reused for
        // other positions.
        holder.csvBank.setTag(map);
        holder.csvBank.setOnClickListener(this);
        holder.slide.setTag(map);
        holder.slide.setOnClickListener(this);
        holder.tvOpen.setTag(map);
        holder.tvOpen.setOnClickListener(this);
        holder.tvBankName.setText(map.getAllString("bankName"));

        // Status 0, 1 and -1 pick the audit, bound and rejected icons. Any other value leaves
        // whatever image the reused view already had.
        if (map.getInteger("bandBankStatus") == 0) {// 审核中
            holder.ivStatusIcon.setImageResource(R.mipmap.statue_audit_icon);
        } else if (map.getInteger("bandBankStatus") == 1) {// 已绑定
            holder.ivStatusIcon.setImageResource(R.mipmap.statue_bind_icon);
        } else if (map.getInteger("bandBankStatus") == -1) {// 审核失败
            holder.ivStatusIcon.setImageResource(R.mipmap.statue_reject_icon);
        }

        // The open action is visible only when jdBindStatus is exactly 0. Every other value hides
        // it.
        if (map.getInteger("jdBindStatus") == 0) {// 未开通京东
            holder.tvOpen.setVisibility(View.VISIBLE);
        } else {// 已开通京东
            holder.tvOpen.setVisibility(View.GONE);
        }

        // Keeps the first and last four characters, e.g. "6222020012345678" shows as "6222 ****
        // **** 5678".
        String bankAccount = map.getAllString("bindBankAccount");
        holder.tvBankNum.setText(bankAccount.substring(0, 4) + " **** **** " + bankAccount.substring(bankAccount.length() - 4, bankAccount.length()));
        // The first bank-name substring found wins, tested in this order, so a name containing two
        // of the keys gets the earlier key's logo. A name matching none gets the y_yinlian icon.
        if (map.getAllString("bankName").contains("工商")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_gongshang);
        } else if (map.getAllString("bankName").contains("广发")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_guangfa);
        } else if (map.getAllString("bankName").contains("建设")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_jianshe);
        } else if (map.getAllString("bankName").contains("交通")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_jiaotong);
        } else if (map.getAllString("bankName").contains("民生")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_minsheng);
        } else if (map.getAllString("bankName").contains("农业")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_nongye);
        } else if (map.getAllString("bankName").contains("平安")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_pingan);
        } else if (map.getAllString("bankName").contains("浦发")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_pufa);
        } else if (map.getAllString("bankName").contains("唐山")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_tangshan);
        } else if (map.getAllString("bankName").contains("天津")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_tianjin);
        } else if (map.getAllString("bankName").contains("兴业")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_xingye);
        } else if (map.getAllString("bankName").contains("邮政")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_youzheng);
        } else if (map.getAllString("bankName").contains("招商")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_zhaoshang);
        } else if (map.getAllString("bankName").contains("中国银行")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_zhongguo);
        } else if (map.getAllString("bankName").contains("中信")) {
            holder.ivBankIcon.setImageResource(R.mipmap.y_zhongxin);
        } else {
            holder.ivBankIcon.setImageResource(R.mipmap.y_yinlian);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id: csv_bank is the card body, tv_open is the open action, and slide is
        // the revealed strip whose tap is reported as a delete. The cast relies on
        // onBindViewHolder having tagged each of these views with its row map.
        if (listener == null) return;

        switch (v.getId()) {
            case R.id.csv_bank:
                listener.onCardClick((DataMap) v.getTag());
                break;
            case R.id.tv_open:
                listener.onOpenClick((DataMap) v.getTag());
                break;
            case R.id.slide:
                listener.onDeleteClick((DataMap) v.getTag());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Replaces any earlier listener. It receives card, open and delete events, not only deletes.
     */
    public void setOnDelClickListener(BankCardAdapter.BankCardListener listener) {
        this.listener = listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements cn.we.swipe.helper.WeSwipeHelper.SwipeLayoutTypeCallBack {
        @BindView(R.id.iv_bank_img)
        ImageView ivBankIcon;
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_bank_num)
        TextView tvBankNum;
        @BindView(R.id.iv_status_icon)
        ImageView ivStatusIcon;
        @BindView(R.id.csv_bank)
        RelativeLayout csvBank;
        @BindView(R.id.slide_itemView)
        RelativeLayout slideItemView;
        @BindView(R.id.slide)
        LinearLayout slide;
        @BindView(R.id.tv_del)
        TextView tvDel;
        @BindView(R.id.tv_open)
        TextView tvOpen;

        /**
         * ButterKnife.bind fills the annotated fields through
         * BankCardAdapter$ViewHolder_ViewBinding, which throws if the row layout lacks any of the
         * ids.
         */
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * The width of the slide strip, returned to the swipe helper as the swipe distance. It is
         * 0 until the view has been laid out.
         */
        @Override
        public float getSwipeWidth() {
            return slide.getWidth();
        }

        /**
         * slideItemView is the layout handed to the swipe helper as swipeable, while csvBank below
         * is the view reported as on screen.
         */
        @Override
        public View needSwipeLayout() {
            return slideItemView;
        }

        @Override
        public View onScreenView() {
            return csvBank;
        }
    }

    public interface BankCardListener {
        void onCardClick(DataMap<String, Object> map);

        void onOpenClick(DataMap<String, Object> map);

        void onDeleteClick(DataMap<String, Object> map);
    }
}
