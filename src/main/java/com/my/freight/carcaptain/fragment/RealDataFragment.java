/*
 * Shows two counts for the stored user id, both taken from one statistics request, and has two
 * buttons that open the captain order list and the free-driver list. The request runs once in
 * initData and again on every pull-to-refresh or load-more, because both listener callbacks call
 * loadStatistics. Every response path ends with finishLoading, whether it succeeds or fails, so
 * the refresh indicator always stops. Views and clicks are wired by the generated binding class,
 * whose listeners forward both buttons to onClick.
 */
package com.my.freight.carcaptain.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.my.freight.R;
import com.my.freight.base.BaseFragment;
import com.my.freight.carcaptain.activity.CaptainOrderListActivity;
import com.my.freight.carcaptain.activity.FreeDriverActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import common.DataMap;
import http.model.QueryMsg;
import http.request.JsonCallback;
import http.utils.Constant;

import view.MySmartRefreshLayout;

public class RealDataFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.tv_tab)
    TextView tvTab;
    @BindView(R.id.tv_online_title)
    TextView tvOnlineTitle;
    @BindView(R.id.tv_online_num)
    TextView tvOnlineNum;
    @BindView(R.id.tv_online_button)
    TextView tvOnlineButton;
    @BindView(R.id.tv_tab_statistics)
    TextView tvTabStatistics;
    @BindView(R.id.tv_statistics_title)
    TextView tvStatisticsTitle;
    @BindView(R.id.tv_statistics_num)
    TextView tvStatisticsNum;
    @BindView(R.id.tv_statistics_button)
    TextView tvStatisticsButton;

    @BindView(R.id.srf)
    MySmartRefreshLayout mRefreshLayout;

    @Override
    protected void initData() {
        loadStatistics();
    }

    @Override
    protected void initEvents() {
        super.initEvents();

        // Refresh and load-more both reload the same totals. The start value is ignored because
        // the statistics are not paged.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout, int start) {
                loadStatistics();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout, int start) {
                loadStatistics();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_data;
    }

    /**
     * Both buttons reach this method through the binding class's debouncing listeners. Any other
     * id falls through the switch and does nothing.
     */
    @Override
    @OnClick({R.id.tv_online_button, R.id.tv_statistics_button})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_online_button:
                CaptainOrderListActivity.start(getActivity());
                break;
            case R.id.tv_statistics_button:
                FreeDriverActivity.start(getActivity());
                break;
        }
    }

    @Override
    protected boolean usesEventBus() {
        // Returns false. This class declares no @Subscribe handler.
        return false;
    }

    /**
     * Sends the stored user id as captainUserId in a GET. In the response's data map,
     * onTheWayShippingCount fills the online number and freeUserCount fills the statistics number.
     */
    private void loadStatistics() {
        HttpParams params = new HttpParams();
        params.put("captainUserId", Constant.mPreManager.getUserId());
        ((GetRequest) OkGo.get("http://api.example/user/v1/tmsCaptain/captainStatistics")
                .params(params))
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
                    @Override
                    public void onCodeError(int errorcode, String msg) {
                        super.onCodeError(errorcode, msg);
                        // A failure leaves the previous numbers on screen but still stops the
                        // refresh indicator.
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onToast(String toastStr) {
                        super.onToast(toastStr);
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        DataMap<String, Object> object = response.body().data;
                        // A null data map keeps the old numbers. Concatenating with an empty
                        // string turns each count into text for setText.
                        if (object != null) {
                            tvOnlineNum.setText(object.getInteger("onTheWayShippingCount")+"");
                            tvStatisticsNum.setText(object.getInteger("freeUserCount")+"");
                        }
                        mRefreshLayout.finishLoading();
                    }
                });
    }
}
