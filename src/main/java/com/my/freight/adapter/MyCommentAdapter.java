/*
 * Shows comments as RecyclerView rows built from CommentBean items, showing user name, creation
 * time and shipping code. The mode field picks the row background: 0 for given comments, 1 for
 * received ones. The details button reports its position and the mode to a CommentClickListener.
 */
package com.my.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.freight.R;
import com.my.freight.bean.CommentBean;

import java.util.List;

import view.CircleImage;

public class MyCommentAdapter extends RecyclerView.Adapter<MyCommentAdapter.ViewHolder> {

    private Context context;
    private CommentClickListener itemClickListener;
    private List<CommentBean> items;
    /**
     * Defaults to 0. Values other than 0 or 1 make bind set no background at all.
     */
    private int mode;//0:评价 1-收到的评价

    public MyCommentAdapter(Context context, List<CommentBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Only stores the mode. Rows already bound keep their background until bound again.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        // With any other mode, the background is left as it was, which for a reused holder is the
        // previous row's.
        if (mode == 0) {
            viewHolder.rl.setBackgroundResource(R.mipmap.icon_comment);
        } else if (mode == 1) {
            viewHolder.rl.setBackgroundResource(R.mipmap.icon_revice);
        }
        CommentBean item = this.items.get(position);
        viewHolder.carNo.setText(item.getUserName());
        viewHolder.time.setText(item.getCreateTime());
        viewHolder.billNo.setText("运单号：" + item.getShippingCode());

        // The click handler is attached only if a listener is already set when the row is bound.
        // Rows bound earlier get one only when they are bound again.
        if (null != itemClickListener) {
            viewHolder.details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed at bind time, but mode is read from the adapter when the
                    // tap happens.
                    itemClickListener.onItemDetailsClick(position, mode);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list given to the constructor.
        return items.size();
    }

    public void setOnItemClickListener(CommentClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bg)
        TextView tvBg;
        @BindView(R.id.iv_header)
        CircleImage ivHeader;
        @BindView(R.id.car_no)
        TextView carNo;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.bill_no)
        TextView billNo;
        @BindView(R.id.details)
        TextView details;
        @BindView(R.id.rl)
        RelativeLayout rl;

        /**
         * ButterKnife.bind fills the fields through the generated
         * MyCommentAdapter$ViewHolder_ViewBinding, and throws if a view is missing.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface CommentClickListener {
        void onItemDetailsClick(int position, int mode);
    }
}
