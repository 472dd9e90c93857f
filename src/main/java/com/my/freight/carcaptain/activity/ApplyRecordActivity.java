/*
 * Shows the driver's motorcade join requests as a paged list. initViews wires a RecyclerView, a
 * RecordAdapter and the refresh layout to one shared dataList. initPage asks for the layout's
 * start page. initData sends both pull-to-refresh and load-more to loadRecords with the page the
 * layout supplies. A successful reply is passed to ReturnUtil.manageSuccess along with the list,
 * the refresh layout and the status layout. A failure stops the loading and shows the error
 * layout.
 */
package com.my.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.carcaptain.adapter.RecordAdapter;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import common.DataMap;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.request.JsonCallback;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import view.MySmartRefreshLayout;
import widget.DividerItemDecoration;

/**
 * 申请记录: the driver's requests to join motorcades, each with its state (待审核, 加入成功, 拒绝).
 */
public class ApplyRecordActivity extends BaseActivity {

    /**
     * Bound by ButterKnife through the generated ApplyRecordActivity_ViewBinding, so it stays null
     * until binding runs and again after unbind.
     */
    @BindView(R.id.rlv_bank_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    MySmartRefreshLayout mRefreshLayout;
    /**
     * Owned by this screen and passed by reference to the adapter, the refresh layout and
     * manageSuccess, so every one of them works on the same list.
     */
    private List<DataMap<String, Object>> dataList;
    private RecordAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_record;
    }

    @Override
    public void initViews() {
        // The no-data state is shown until a reply replaces it.
        showStatusLayout(StatusType.N0_data, mRecyclerView);
        // Created before the adapter and the refresh layout receive it; creating a new list later
        // would leave them holding the old one.
        dataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 6, getResources().getColor(R.color.common_line_color)));
        adapter = new RecordAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        // The same list and adapter go to the refresh layout, so each of its pages lands in what
        // the adapter shows.
        mRefreshLayout.setData(dataList, adapter);
    }

    @Override
    public void initPage() {
        // The refresh flag is set before the first load, so that load is treated the same way as a
        // pull-to-refresh.
        mRefreshLayout.setIsRefresh(true);
        loadRecords(mRefreshLayout.getStart());
    }

    @Override
    protected void initData() {
        // Both gestures share one loader and differ only in the page number the layout passes in.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                loadRecords(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                loadRecords(page);
            }
        });
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * Every request of this driver, whatever its joinStatus.
     */
    private void loadRecords(int page) {
        // rows is the layout's page size, and page is the requested page. The driver is identified
        // by the stored user id.
        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://server.example/user/v1/tmsCaptain/driverCaptainList")
                .params("driverId", Constant.mPreManager.getUserId())
                .params("rows", mRefreshLayout.getPageNum())
                .params("page", page)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                        // manageSuccess receives the list, the refresh layout and the status
                        // layout, so filling the rows and switching away from the no-data state
                        // happen there.
                        ReturnUtil.manageSuccess(ApplyRecordActivity.this, response, mRefreshLayout, statusLayoutManager, dataList);
                    }

                    @Override
                    public void onCodeError(int code, String message) {
                        // super runs first to keep JsonCallback's own handling. Then loading stops
                        // and the error layout replaces the list.
                        super.onCodeError(code, message);
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showErrorLayout();
                    }

                    @Override
                    public void onToast(String message) {
                        // Same cleanup as for a code error, so either failure path leaves the
                        // screen in the error state instead of still loading.
                        super.onToast(message);
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showErrorLayout();
                    }
                });
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ApplyRecordActivity.class));
    }
}
