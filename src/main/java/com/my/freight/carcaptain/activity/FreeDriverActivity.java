/*
 * Lists a car captain's free drivers, fetched once from the captain statistics endpoint when the
 * page starts. A StatusLayoutManager built over the RecyclerView switches between empty, error and
 * list views. The reply's data map holds the driver list as JSON under
 * "freeUserCaptainDriverList"; it is parsed into a list of maps. That list refills dataList in
 * place, and the adapter is then notified.
 */
package com.my.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.carcaptain.adapter.DriverAdapter;

import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.QueryMsg;
import http.utils.Constant;

import common.DataMap;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import widget.CommonToolbar;
import widget.DividerItemDecoration;

public class FreeDriverActivity extends BaseActivity {
    @BindView(R.id.ctl_bar)
    CommonToolbar commonToolbar;
    @BindView(R.id.rlv_bank_card)
    RecyclerView mRecyclerView;
    /**
     * Every outcome of loadStatistics switches this manager between empty, error and list views.
     */
    StatusLayoutManager statusLayoutManager2;

    /**
     * The adapter holds this same instance, so it is cleared and refilled rather than reassigned.
     */
    private List<DataMap<String, Object>> dataList;
    private DriverAdapter driverAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_driver;
    }

    protected boolean useStatusLayout() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public void initViews() {
        commonToolbar.setTitle("空闲人员");

        View view = inflateView(R.layout.status_layout_bank_layout);
        // The error view's img_status_refresh is the clickable child, and its clicks go to this
        // activity as the status child listener. The inflated view is passed as the empty layout.
        statusLayoutManager2 = new StatusLayoutManager.Builder(mRecyclerView)
                .setEmptyLayout(R.layout.status_layout_empty_layout)
                .setErrorLayout(R.layout.status_error_layout)
                .setErrorClickViewID(R.id.img_status_refresh)
                .setEmptyLayout(view)
                .setDefaultLayoutsBackgroundColor(-1)
                .setOnStatusChildClickListener(this).build();

        // Forces the list to fill its parent in both directions, overriding the size given in the
        // layout.
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mRecyclerView.setLayoutParams(layoutParams);

        // Created before the adapter is constructed, so the adapter is handed this list.
        dataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 6, getResources().getColor(R.color.common_line_color)));
        driverAdapter = new DriverAdapter(this, dataList);
        mRecyclerView.setAdapter(driverAdapter);

    }

    @Override
    public void initPage() {
        // The only load on this screen; nothing here triggers a reload.
        loadStatistics();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    private void loadStatistics() {
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("captainUserId", Constant.mPreManager.getUserId());

        com.lzy.okgo.OkGo.<QueryMsg<DataMap<String, Object>>>get("http://api.example/user/v1/tmsCaptain/captainStatistics")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int e, String msg) {
                        super.onCodeError(e, msg);
                        // The base handling runs first, then the error view is shown.
                        statusLayoutManager2.showErrorLayout();
                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                        // A message-only reply shows the empty view.
                        statusLayoutManager2.showEmptyLayout();
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        DataMap<String, Object> data = response.body().data;
                        if (data != null) {
                            // The anonymous TypeToken subclass captures the full generic type, so
                            // Gson builds a List of DataMap rather than untyped objects.
                            com.google.gson.reflect.TypeToken<List<DataMap<String, Object>>> listTypeToken = new com.google.gson.reflect.TypeToken<List<DataMap<String, Object>>>() {
                            };
                            // The value is read as a string and parsed as a JSON array; a null or
                            // empty result leads to the empty view.
                            List<DataMap<String, Object>> mList = JsonUtils.fromJson(data.getAllString("freeUserCaptainDriverList"), listTypeToken.getType());
                            // Clearing before the branch removes stale rows even when the new list
                            // is empty.
                            dataList.clear();
                            if (mList == null || mList.size() <= 0) {
                                statusLayoutManager2.showEmptyLayout();
                            } else {
                                dataList.addAll(mList);
                                statusLayoutManager2.showSuccessLayout();
                            }
                            // Runs in both branches so the adapter matches dataList.
                            driverAdapter.notifyDataSetChanged();
                        } else {
                            // A reply with no data map is shown as empty, and the existing rows
                            // are left unchanged.
                            statusLayoutManager2.showEmptyLayout();
                        }
                    }
                });
    }

    /**
     * Opens the free driver list with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FreeDriverActivity.class));
    }

}
