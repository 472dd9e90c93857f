/*
 * Shows the captain's summary statistics: two shipment counts and two amounts, fetched with the
 * current user id as captainUserId. initData loads once, and every pull-to-refresh or load-more
 * calls loadStatistics again. The page number the layout supplies is ignored, because the whole
 * summary comes back in one response. Each outcome of the request, whether success, failure or an
 * error code, ends the layout's loading state.
 */
package com.my.freight.carcaptain.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.my.freight.R;
import com.my.freight.base.BaseFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.model.QueryMsg;
import http.utils.Constant;

import view.MySmartRefreshLayout;

import common.DataMap;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import http.request.JsonCallback;

/**
 * 订单统计
 */
public class OrderStatisticsFragment extends BaseFragment {

    @BindView(R.id.tv_tab)
    TextView tvTab;
    @BindView(R.id.tv_place_title)
    TextView tvPlaceTitle;
    @BindView(R.id.tv_place_num)
    TextView tvPlaceNum;
    @BindView(R.id.tv_success_title)
    TextView tvSuccessTitle;
    @BindView(R.id.tv_success_num)
    TextView tvSuccessNum;
    @BindView(R.id.tv_tab_statistics)
    TextView tvTabStatistics;
    @BindView(R.id.htv_should_price)
    TextView htvShouldPrice;
    @BindView(R.id.tv_should_price)
    TextView tvShouldPrice;
    @BindView(R.id.ll_data_top)
    LinearLayout llDataTop;
    @BindView(R.id.htv_wait_price)
    TextView htvWaitPrice;
    @BindView(R.id.tv_wait_price)
    TextView tvWaitPrice;
    @BindView(R.id.srf)
    MySmartRefreshLayout mRefreshLayout;

    @Override
    protected void initData() {
        // Loads on creation with no refresh gesture needed.
        loadStatistics();
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                loadStatistics();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                // Load-more repeats the full load, since there are no further pages.
                loadStatistics();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_statist;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * 加载车队长统计数据
     */
    private void loadStatistics() {
        HttpParams params = new HttpParams();
        params.put("captainUserId", Constant.mPreManager.getUserId());
        OkGo.<QueryMsg<DataMap<String, Object>>>get("http://api.example/user/v1/tmsCaptain/captainStatistics")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String ex) {
                        // A response without a data object leaves the previous figures on screen,
                        // though loading is still ended.
                        DataMap info = response.body().data;
                        if (info != null) {
                            // tvPlaceNum shows shippingCount, tvSuccessNum endShippingCount,
                            // tvShouldPrice settledShippingAmount and tvWaitPrice withdrawnAmount.
                            // The counts are turned into text by string concatenation, and the
                            // amounts by getDoubleDecimalString.
                            tvPlaceNum.setText("" + info.getInteger("shippingCount"));
                            tvSuccessNum.setText("" + info.getInteger("endShippingCount"));
                            tvShouldPrice.setText(info.getDoubleDecimalString("settledShippingAmount"));
                            tvWaitPrice.setText(info.getDoubleDecimalString("withdrawnAmount"));
                        }
                        // Called after the fields are set, so the loading indicator stops once the
                        // new values are shown.
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onFailed(String ex) {
                        super.onFailed(ex);
                        // A failure keeps the old values and only stops the loading indicator.
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        mRefreshLayout.finishLoading();
                    }
                });
    }

}
