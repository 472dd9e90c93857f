/*
 * Paged, pull-to-refresh list of the current user's account records, filtered by a from/to date
 * range. initViews connects the adapter and recordList to MySmartRefreshLayout, sets default
 * dates, and builds one time picker that serves both date fields. Refresh, load-more, initPage and
 * a completed date pick all call loadRecords, which sends the tagged dates expanded to whole-day
 * bounds. ReturnUtil.manageSuccess then merges the response into recordList. Tapping a record
 * opens a bill or cash detail screen, passing the record as JSON.
 */
package com.my.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.activity.BillDetailsActivity;
import com.my.freight.activity.CashDetailsActivity;
import com.my.freight.base.BaseActivity;
import com.my.freight.carcaptain.adapter.BillAdapter;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.DateFormatter;

import common.DataMap;

import http.request.JsonCallback;
import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import view.MySmartRefreshLayout;

/**
 * 账单明细
 */
public class BillCaptainActivity extends BaseActivity{


    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_selectfrom_time)
    TextView mTvSelectFromTime;
    @BindView(R.id.tv_selectto_time)
    TextView mTvSelectToTime;

    /**
     * One picker serves both date fields. The view passed to show() comes back as v in
     * onTimeSelect and decides which field is updated.
     */
    TimePickerView timePicker;

    private BillAdapter recordAdapter;

    /**
     * The list is shared with the adapter and the refresh layout, and manageSuccess fills it in
     * place.
     */
    private List<DataMap<String, Object>> recordList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture_bill;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The no-data status is shown over the list until the first load replaces it.
        showStatusLayout(StatusType.N0_data, mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        recordAdapter = new BillAdapter(this, recordList);
        mRecyclerView.setAdapter(recordAdapter);
        mRefreshLayout.setData(recordList, recordAdapter);
        PickerOptions timeDialog = new PickerOptions(2);
        timeDialog.context = this;
        timeDialog.textContentCancel = "取消";
        timeDialog.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A date later than the current moment is rejected with a toast, and the field
                // keeps its previous value.
                if (date.getTime() > System.currentTimeMillis()) {
                    showToast("选择的日期应小于当前时间");
                    return;
                }
                String timeString = DateFormatter.format(date);
                if (v instanceof TextView) {
                    ((TextView) v).setText(timeString);
                    // The tag holds the formatted date that loadRecords sends; the text is only
                    // for display.
                    v.setTag(timeString);
                    // Both tags already hold the defaults from initViews, so every accepted pick
                    // reloads. setIsRefresh(true) makes the reload start over from the layout's
                    // start page.
                    if (mTvSelectFromTime.getTag() != null && mTvSelectToTime.getTag() != null) {
                        mRefreshLayout.setIsRefresh(true);
                        loadRecords(mRefreshLayout.getStart());
                    }
                }
            }
        };
        timePicker = new TimePickerView(timeDialog);

        timePicker.setTitleText("请选择时间");

        // The defaults are set as both text and tag, so the first load from initPage already has a
        // date range.
        mTvSelectFromTime.setText(DateFormatter.getDefaultFromDate());
        mTvSelectFromTime.setTag(DateFormatter.getDefaultFromDate());
        mTvSelectToTime.setText(DateFormatter.getDefaultToDate());
        mTvSelectToTime.setTag(DateFormatter.getDefaultToDate());
        // Refresh and load-more both call loadRecords; only the page number the layout supplies
        // differs.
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
    public void initPage() {
        mRefreshLayout.setIsRefresh(true);
        loadRecords(mRefreshLayout.getStart());
    }

    @Override
    protected void initData() {
        super.initData();
        recordAdapter.setOnItemClickListener(new BillAdapter.OnBillClickListener() {
            @Override
            public void onBillClick(DataMap<String, Object> item) {
                // A record with recodeType 1 opens BillDetailsActivity unless recodeThirdDesc is
                // "1", in which case nothing opens. Any other type opens CashDetailsActivity.
                if (item.getInteger("recodeType") == 1) {
                    if (!item.getAllString("recodeThirdDesc").equals("1")) {
                        BillDetailsActivity.start(BillCaptainActivity.this, new Gson().toJson(item));
                    }

                } else {
                    CashDetailsActivity.start(BillCaptainActivity.this, new Gson().toJson(item));
                }

            }
        });
    }


    @OnClick({R.id.tv_selectfrom_time, R.id.tv_selectto_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selectfrom_time:
                // The field itself is passed to the picker so it comes back as the target view in
                // onTimeSelect.
                timePicker.show(mTvSelectFromTime);
                break;
            case R.id.tv_selectto_time:
                timePicker.show(mTvSelectToTime);
                break;
        }
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    private void loadRecords(int page) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("page", page);
        // rows is the page size taken from the refresh layout.
        httpParams.put("rows", mRefreshLayout.getPageNum());
        httpParams.put("shippingPayUserId", Constant.mPreManager.getUserId());
        if (mTvSelectFromTime.getTag() != null) {
            // A tag date D is sent as "D 00:00:00" for the start and "D 23:59:59" for the end, so
            // both end days are included in full.
            httpParams.put("createTime", mTvSelectFromTime.getTag() + " 00:00:00");
        }
        if (mTvSelectToTime.getTag() != null) {
            httpParams.put("updateTime", mTvSelectToTime.getTag() + " 23:59:59");
        }
        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>post("http://backend.example/order/api/v1/tmsAccount/queryRecodeList")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {

                    @Override
                    public void onCodeError(int code, String info) {
                        super.onCodeError(code, info);
                        // On either error path the loading indicator stops and the content view is
                        // shown. recordList keeps its previous contents.
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void onToast(String error) {
                        super.onToast(error);
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String info) {
                        // manageSuccess receives the list, refresh layout and status manager, and
                        // updates them from the response.
                        ReturnUtil.manageSuccess(BillCaptainActivity.this, response, mRefreshLayout, statusLayoutManager, recordList);
                    }
                });
    }

    /**
     * Opens this screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, BillCaptainActivity.class);
        activity.startActivity(intent);
    }
}
