/*
 * Fills a RecyclerView with one row per OrderBean from the caller's list, inflating item_home_wb
 * for each holder. bindViewHolder works out each row's labels, time line, button texts and
 * visibilities from the order's source, source type and shipping status. It then shows or masks
 * the price according to the order rule. Clicks on the row and its four buttons go to this
 * adapter's onClick, which reads the OrderBean stored in the view's tag and calls the matching
 * OrderActionListener method. The inTransit flag, set at construction, overrides the status-based
 * texts, and the listener must be set before rows bind.
 */
package com.my.freight.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util2.StringFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.my.freight.R;
import com.my.freight.bean.OrderBean;
import com.my.freight.uitl.ScrollingTextView;

import java.util.List;

public class HomeWayBIllAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Used to inflate rows and to read the hidden-price string.
     */
    private Context context;
    /**
     * The caller's list is held by reference and rows read it by position, so changes show only
     * after the adapter is notified.
     */
    private List<OrderBean> orders;
    private OrderActionListener listener;
    /**
     * When true, bindViewHolder ends by forcing the in-transit look onto every row.
     */
    private boolean inTransit;

    public HomeWayBIllAdapter(Context context, List<OrderBean> data, boolean inTransit) {
        this.context = context;
        this.orders = data;
        this.inTransit = inTransit;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView adds the row itself; parent supplies the
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_wb, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    /**
     * Holders are reused across positions, so every view that varies per order is rewritten on
     * each bind.
     */
    public void bindViewHolder(ViewHolder holder, int position) {
        final OrderBean orderBean = orders.get(position);
        // 1 when the price may be shown, 0 when it is hidden
        int showprice;
        // A DisplayAmountEnable of 1 gives showprice 0, so the price is masked. Any other value,
        // for example 0, gives 1 and the formatted price is shown.
        if (orderBean.getTmsOrderRule().getDisplayAmountEnable() == 1) {
            showprice = 0;
        } else {
            showprice = 1;
        }
        holder.tvBillNo.setText("单号：" + orderBean.getShippingCode());
        // Lets the user select and copy the bill number.
        holder.tvBillNo.setTextIsSelectable(true);
        holder.tvCarNum.setText(orderBean.getShippingCarCode());
        // These resets come before the branches below, which hide tvTake or relabel tvSignIn only
        // for some orders. A reused row would otherwise keep the last order's state.
        holder.tvTake.setVisibility(View.VISIBLE);
        holder.tvSignIn.setText("签到");
        // Sign-in applies only to source 3 orders with source type 1 at status 0, or type 2 at
        // status 1. For example, source 3, type 2, status 0 hides it. When the order is not yet
        // signed in, HyFlag 2 or 3 replaces the label, and other flags keep the default text.
        if (orderBean.getOrderSource() == 3) {
            if ((orderBean.getOrderSourceType() == 1 && orderBean.getShippingStatus() == 0) ||
                    (orderBean.getOrderSourceType() == 2 && orderBean.getShippingStatus() == 1)) {
                if (orderBean.getThirdSignStatus() == 1) {
                    holder.tvSignIn.setText("已签到"); //已签到
                } else {
                    if (orderBean.getHyFlag() == 2) {
                        holder.tvSignIn.setText("采样"); //采样
                    } else if (orderBean.getHyFlag() == 3) {
                        holder.tvSignIn.setText("查看");
                    }
                    holder.tvSignIn.setVisibility(View.VISIBLE);
                }
            } else {
                holder.tvSignIn.setVisibility(View.GONE);
            }
        } else {
            holder.tvSignIn.setVisibility(View.GONE);
        }

        // Source 4 offers editing pickup (status 1) or unload (status 2) only for type 2 at status
        // 1 or type 1 at status 2. For example, source 4, type 1, status 1 shows the details
        // label. Other sources allow editing at any status 1 or 2.
        if (orderBean.getOrderSource() == 4) {
            if ((orderBean.getOrderSourceType() == 2 && orderBean.getShippingStatus() == 1)
                    || (orderBean.getOrderSourceType() == 1 && orderBean.getShippingStatus() == 2)) {
                if (orderBean.getShippingStatus() == 1) {
                    holder.tvDetails.setText("修改提货");
                } else
                    holder.tvDetails.setText("修改卸货");
            } else {
                holder.tvDetails.setText("详情");
            }
        } else {
            if (orderBean.getShippingStatus() == 1 || orderBean.getShippingStatus() == 2)
                if (orderBean.getShippingStatus() == 1) {
                    holder.tvDetails.setText("修改提货");
                } else
                    holder.tvDetails.setText("修改卸货");
            else {
                holder.tvDetails.setText("详情");
            }
        }
        // The order of tests matters: 11, 12 and 13 match before the final >= 4 test, so only 4
        // through 10 and values above 13 count as completed. For example, 12 shares the branch
        // with 2, while 7 reaches the last branch.
        if (orderBean.getShippingStatus() == -5) {
            holder.tvStatus.setText("待审核");
            holder.tvTime.setText("派单时间：" + orderBean.getCreateTime());
            holder.tvTake.setVisibility(View.GONE);
        } else if (orderBean.getShippingStatus() == -3) {
            holder.tvStatus.setText("待确认");
            holder.tvTime.setText("派单时间：" + orderBean.getCreateTime());
            holder.tvTake.setVisibility(View.GONE);
        } else if (orderBean.getShippingStatus() == 0) {
            holder.tvStatus.setText("待提货");
            holder.tvTake.setText("提货");
            holder.tvTime.setText("派单时间：" + orderBean.getCreateTime());
            holder.tvTake.setVisibility(View.VISIBLE);
        } else if (orderBean.getShippingStatus() == 1) {
            holder.tvTake.setVisibility(View.VISIBLE);
            holder.tvStatus.setText("待卸货");
            holder.tvTake.setText("卸货");
            holder.tvTime.setText("提货时间：" + orderBean.getFinishLoadTime());
        } else if (orderBean.getShippingStatus() == 2 || orderBean.getShippingStatus() == 12) {
            holder.tvTake.setVisibility(View.VISIBLE);
            holder.tvTake.setText("重新上传");
            holder.tvStatus.setText("待签收");
            holder.tvTime.setText("卸货时间：" + orderBean.getFinishUnloadTime());
        } else if (orderBean.getShippingStatus() == 13) {
            holder.tvTake.setVisibility(View.GONE);
            holder.tvStatus.setText("风控异常");
            holder.tvTime.setText("卸货时间：" + orderBean.getFinishUnloadTime());
        } else if (orderBean.getShippingStatus() == 3) {
            holder.tvStatus.setText("待结算");
            holder.tvTake.setVisibility(View.GONE);
            String signTime;
            // An empty sign time shows the placeholder text instead.
            if (TextUtils.isEmpty(orderBean.getFinishSignTime())) {
                signTime = "暂无";
            } else {
                signTime = orderBean.getFinishSignTime();
            }
            holder.tvTime.setText("签收时间：" + signTime);
        } else if (orderBean.getShippingStatus() == 11) {
            holder.tvStatus.setText("财务审核");
            holder.tvTake.setVisibility(View.GONE);
            // Shows the finance confirmation time when one is present; otherwise it falls back to
            // the sign time or the placeholder.
            if (TextUtils.isEmpty(orderBean.getFinanceConfirmTime())) {
                String signTime;
                if (TextUtils.isEmpty(orderBean.getFinishSignTime())) {
                    signTime = "暂无";
                } else {
                    signTime = orderBean.getFinishSignTime();
                }
                holder.tvTime.setText("签收时间：" + signTime);
            } else {
                String signTime;
                if (TextUtils.isEmpty(orderBean.getFinanceConfirmTime())) {
                    signTime = "暂无";
                } else {
                    signTime = orderBean.getFinanceConfirmTime();
                }
                holder.tvTime.setText("财务审核时间：" + signTime);
            }
        } else if (orderBean.getShippingStatus() >= 4) {
            // A positive appraisal driver id marks the order as already rated, which changes the
            // take button's label; the button is visible either way.
            if (orderBean.getAppraisalDriverId() > 0) {
                holder.tvTake.setVisibility(View.VISIBLE);
                holder.tvTake.setText("已评价");
            } else {
                holder.tvTake.setVisibility(View.VISIBLE);
                holder.tvTake.setText("发布评价");
            }
            holder.tvStatus.setText("已完成");
            holder.tvTime.setText("结算时间：" + orderBean.getFinishSignTime());
        }
        // Only source 4 shows the oil button. Types 1 and 3 allow statuses 0, 1, 2 and 13, and
        // type 2 allows 1, 2 and 13, so the second test adds only type 2 rows. For example, source
        // 4, type 2, status 0 hides it.
        if (orderBean.getOrderSource() == 4 &&
                (orderBean.getOrderSourceType() == 1 || orderBean.getOrderSourceType() == 3) &&
                (orderBean.getShippingStatus() == 0 ||
                        orderBean.getShippingStatus() == 1 ||
                        orderBean.getShippingStatus() == 2||
                        orderBean.getShippingStatus() == 13)) {
            holder.tvOilCode.setVisibility(View.VISIBLE);
        } else if (orderBean.getOrderSource() == 4
                && (orderBean.getOrderSourceType() == 2 || orderBean.getOrderSourceType() == 3)
                && (orderBean.getShippingStatus() == 1 || orderBean.getShippingStatus() == 2 || orderBean.getShippingStatus() == 13)) {
            holder.tvOilCode.setVisibility(View.VISIBLE);
        } else {
            holder.tvOilCode.setVisibility(View.GONE);
        }
        String goodName = "";
        // Names are joined with "/" in list order, so goods A and B give "A/B". A null or empty
        // list clears the text.
        if (orderBean.getTmsShippingGoodsList() != null && orderBean.getTmsShippingGoodsList().size() > 0) {
            for (int i = 0; i < orderBean.getTmsShippingGoodsList().size(); i++) {
                if (i == 0) {
                    goodName = orderBean.getTmsShippingGoodsList().get(i).getGoodsName();
                } else {
                    goodName += "/" + orderBean.getTmsShippingGoodsList().get(i).getGoodsName();
                }
            }
            holder.tvGoodsName.setText(goodName);
        } else {
            holder.tvGoodsName.setText("");
        }
        // The province and city are separated by a tab.
        holder.tvStartP.setText(orderBean.getShippingLoadProvince() + "\t" + orderBean.getShippingLoadCity());
        holder.tvEndP.setText(orderBean.getShippingUnloadProvince() + "\t" + orderBean.getShippingUnloadCity());
       Log.e("price",""+orderBean.getShippingSettlementUnitprice());

        // formatPrice receives the unit price turned into a string by concatenation.
        String price = showprice != 0 ? StringFormatter.formatPrice("" + orderBean.getShippingSettlementUnitprice()) : context.getResources().getString(R.string.money_hide);
        holder.tvGoodsPrice.setText(price);

        // Handlers and tags are attached only if a listener exists at bind time, so rows bound
        // before setOnItemClickListener stay without handlers until they are rebound. Each tag
        // carries the order that onClick reads.
        if (listener != null) {
            holder.rlItemLayout.setTag(orderBean);
            holder.rlItemLayout.setOnClickListener(this);
            holder.tvSignIn.setOnClickListener(this);
            holder.tvSignIn.setTag(orderBean);
            holder.tvDetails.setTag(orderBean);
            holder.tvDetails.setOnClickListener(this);
            holder.tvTake.setTag(orderBean);
            holder.tvTake.setOnClickListener(this);
            holder.tvOilCode.setOnClickListener(this);
            holder.tvOilCode.setTag(orderBean);
        }

        // Runs last so that it overrides the details label, status and take button set above. The
        // car number and driver name go on two lines.
        if (inTransit) {
            holder.tvDetails.setText("详情");
            holder.tvStatus.setText("在途");
            holder.tvTake.setVisibility(View.GONE);
            holder.tvCarNum.setText(orderBean.getShippingCarCode() + "\n" + orderBean.getShippingDriverName());
        }
    }

    @Override
    public int getItemCount() {
        // Returns the list size; an empty list gives 0.
        return orders.size() > 0 ? orders.size() : 0;
    }

    /**
     * Used by later binds and by onClick; see the listener check in bindViewHolder.
     */
    public void setOnItemClickListener(OrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // Dispatches by view id, matching the views tagged in bindViewHolder; any other id is
            // ignored.
            switch (view.getId()) {
                case R.id.rl_item_order:
                    OrderBean itemBean = (OrderBean) view.getTag();
                    listener.onItemClick(itemBean);
                    break;
                case R.id.tv_signin:
                    OrderBean signInBean = (OrderBean) view.getTag();
                    listener.onSignInClick(signInBean);
                    break;
                case R.id.tv_details:
                    OrderBean detailBean = (OrderBean) view.getTag();
                    listener.onDetailsClick(detailBean);
                    break;
                case R.id.tv_take:
                    OrderBean takeBean = (OrderBean) view.getTag();
                    // Passes the status that chose the button label in bindViewHolder, for example
                    // 0 for pickup or 1 for unload.
                    listener.onTakeClick(takeBean, takeBean.getShippingStatus());
                    break;
                case R.id.tv_oil_home:
                    OrderBean oilBean = (OrderBean) view.getTag();
                    listener.onOilClick(oilBean);
                    break;
            }
        }
    }

    /**
     * The fields are not private so that the binding class in this package can assign them.
     * ButterKnife.bind fills them when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item_order)
        RelativeLayout rlItemLayout;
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
        @BindView(R.id.tv_goods_price)
        ScrollingTextView tvGoodsPrice;
        @BindView(R.id.tv_oil_home)
        TextView tvOilCode;
        @BindView(R.id.ll_info)
        LinearLayout llInfo;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_signin)
        TextView tvSignIn;
        @BindView(R.id.tv_details)
        TextView tvDetails;
        @BindView(R.id.tv_take)
        TextView tvTake;
        @BindView(R.id.rl_info)
        RelativeLayout rlInfo;
        @BindView(R.id.view)
        View view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row and button click callbacks, each receiving the order stored in the clicked view's tag.
     */
    public interface OrderActionListener {
        void onItemClick(OrderBean bean);

        void onSignInClick(OrderBean bean);

        void onDetailsClick(OrderBean bean);

        void onTakeClick(OrderBean bean, int status);

        void onOilClick(OrderBean bean);
    }
}
