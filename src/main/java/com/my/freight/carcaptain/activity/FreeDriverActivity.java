package com.my.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lzy.okgo.i.e_2;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.carcaptain.adapter.DriverAdapter;

import http.callback.JsonCallback;
import http.callback.JsonUtils;
import http.model.QueryMsg;
import http.utils.Constant;

import common.DataMap;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.c_2;

import widget.CommonToolbar;
import widget.DividerItemDecoration;

/**
 * Shows the captain's idle drivers, taken from the "freeUserCaptainDriverList" field of the
 * statistics response.
 */
public class FreeDriverActivity extends BaseActivity {
    @BindView(R.id.ctl_bar)
    CommonToolbar commonToolbar;
    @BindView(R.id.rlv_bank_card)
    RecyclerView mRecyclerView;
    /**
     * The base status layout is turned off through useStatusLayout, so this screen keeps its own
     * manager around the RecyclerView.
     */
    c_2 statusLayoutManager2;

    private List<DataMap<String, Object>> dataList;
    private DriverAdapter driverAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_free_driver;
    }

    @Override
    protected boolean useStatusLayout() {
        return false;
    }

    @Override
    public void initView() {
        commonToolbar.setTitle("空闲人员");

        // A custom loading layout is passed to the status manager.
        View view = inflateView(R.layout.status_layout_bank_layout);
        statusLayoutManager2 = new c_2.a_2(mRecyclerView)
                .a(R.layout.status_layout_empty_layout)
                .b(R.layout.status_error_layout)
                .c(R.id.img_status_refresh)
                .a(view)
                .d(-1)
                .a(this).a();

        // The list is forced to match its parent in both directions so the empty and error views
        // fill the screen.
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mRecyclerView.setLayoutParams(layoutParams);

        dataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 6, getResources().getColor(R.color.common_line_color)));
        driverAdapter = new DriverAdapter(this, dataList);
        mRecyclerView.setAdapter(driverAdapter);

    }

    @Override
    public void loadData() {
        loadStatistics();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    private void loadStatistics() {
        com.lzy.okgo.i.c_2 params = new com.lzy.okgo.i.c_2();
        params.put("captainUserId", Constant.mPreManager.getUserId());

        com.lzy.okgo.a_2.<QueryMsg<DataMap<String, Object>>>a("http://api.example/user/v1/tmsCaptain/captainStatistics")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
                    @Override
                    public void onError(int e, String msg) {
                        super.onError(e, msg);
                        statusLayoutManager2.d();
                    }

                    @Override
                    public void onEmpty(String msg) {
                        super.onEmpty(msg);
                        statusLayoutManager2.c();
                    }

                    @Override
                    public void onSuccess(e_2<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        DataMap<String, Object> data = response.c().data;
                        if (data != null) {
                            com.a.a.c.a_2<List<DataMap<String, Object>>> listTypeToken = new com.a.a.c.a_2<List<DataMap<String, Object>>>() {
                            };
                            // The list arrives as a JSON string inside the map and is parsed with
                            // a type token to keep its generic element type.
                            List<DataMap<String, Object>> mList = JsonUtils.fromJson(data.getAllString("freeUserCaptainDriverList"), listTypeToken.b());
                            // The list is cleared before the branch, so an empty result also
                            // removes rows from a previous load.
                            dataList.clear();
                            if (mList == null || mList.size() <= 0) {
                                statusLayoutManager2.c();
                            } else {
                                dataList.addAll(mList);
                                statusLayoutManager2.a();
                            }
                            // The adapter is notified in both cases because the backing list has
                            // changed either way.
                            driverAdapter.e();
                        } else {
                            // A null data field is shown as empty, not as an error.
                            statusLayoutManager2.c();
                        }
                    }
                });
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FreeDriverActivity.class));
    }

}
