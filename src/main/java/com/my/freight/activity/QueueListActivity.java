/*
 * Lists the shipping records fetched for the current user id and lets the user sign in against one
 * of them. initViews builds the list, its adapter and the confirmation dialog, and initData then
 * attaches the collapsing toolbar, pull-to-refresh and item clicks to those objects, so it relies
 * on initViews having run first. The adapter, the refresh layout and the response handler all
 * share one queueList instance, and that shared list is how fetched rows reach the screen. A
 * successful sign-in, or an event bus message with code 908, starts a refresh that reloads the
 * list.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.my.freight.R;
import com.my.freight.adapter.QueueListAdapter;
import com.my.freight.base.BaseActivity;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import common.DataMap;
import common.EventMessage;

import util.ColorUtils;

import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.CircleImage;
import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

public class QueueListActivity extends BaseActivity {

    @BindView(R.id.iv_waybill_search)
    ImageView ivWaybillSearch;

    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @BindView(R.id.iv_header)
    CircleImage ivHeader;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;

    @BindView(R.id.srf)
    MySmartRefreshLayout mRefreshLayout;

    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * One confirmation dialog serves every item. The item it applies to travels in its tag, which
     * is set just before show() in the click listener and read back on confirm.
     */
    DisplayedDialog dialog2;

    private QueueListAdapter adapter;
    /**
     * The adapter, the refresh layout and ReturnUtil.manageSuccess2 all hold this same list
     * instance. It has to be changed in place, because assigning a new list here would leave those
     * holders with the old one.
     */
    private List<DataMap<String, Object>> queueList = new ArrayList<>();
    int page = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_queue_list;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The list area starts in the no-data status. The callbacks in loadQueueList later switch
        // the status layout.
        showStatusLayout(StatusType.N0_data, mRecyclerView);
        // Only pull-to-refresh is used. The load-more callback below is empty, and every refresh
        // reloads the whole list without a page number.
        mRefreshLayout.setEnableLoadMore(false);
        // Shows the id name when it is set and otherwise falls back to the user name. For example,
        // an empty id name shows the user name.
        tvName.setText(TextUtils.isEmpty(loader.getIdName()) ? loader.getUserName() :
                loader.getIdName());
        tvPhone.setText(loader.getUserMobile());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        adapter = new QueueListAdapter(this, queueList, false);
        mRecyclerView.setAdapter(adapter);
        // Gives the refresh layout the same list and adapter that the RecyclerView uses.
        mRefreshLayout.setData(queueList, adapter);

        // Built once for the whole screen. Confirm signs in with the tagged item, and cancel does
        // nothing.
        dialog2 = new DisplayedDialog(this)
                .setNegativeButton("\u53d6\u6d88")
                .setPositiveButton("\u786e\u8ba4\u7b7e\u5230")
                .setTitle1("\u70b9\u51fb\u7b7e\u5230\u5373\u53ef\u8fdb\u884c\u5165\u573a\u6392\u961f\uff01")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // Unchecked cast: onItemClick sets the tag from a list item before the
                            // dialog is shown.
                            DataMap<String, Object> map = (DataMap<String, Object>) dialog2.getTag();
                            signIn(map);
                        }
                    }
                });
    }

    @Override
    public void initPage() {
        // Fetches the list once when the page starts. Later reloads come from pull-to-refresh, a
        // successful sign-in or event 908.
        loadQueueList();
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initData() {
        // Fades the toolbar colour in as the app bar collapses. The offset is 0 when fully
        // expanded and -totalScrollRange when collapsed, so the alpha runs from 0 to 1. For
        // example, a range of 300 and an offset of -150 give an alpha of 0.5.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                toolbar.setBackgroundColor(ColorUtils.withAlpha(Color.parseColor("#273965"),
                        Math.abs(i * 1f) / appBarLayout.getTotalScrollRange()));
            }
        });
        // A refresh reloads the full list through loadQueueList.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int currentPage) {
                loadQueueList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int currentPage) {

            }
        });
        adapter.setOnItemClickListener(new QueueListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DataMap<String, Object> item) {
                // Routing: sellStatus 3 with hyFlag 1, 2 or 3 opens SignInActivity, just as every
                // other sellStatus does. Only sellStatus 3 with any other hyFlag, e.g. 0, asks for
                // confirmation and then signs in directly through signIn.
                if (item.getInteger("sellStatus") == 3) {
                    if (item.getInteger("hyFlag") == 1 || item.getInteger("hyFlag") == 2 || item.getInteger("hyFlag") == 3) {
                        SignInActivity.start(QueueListActivity.this, JsonUtils.toJson(item), false);
                    } else {
                        dialog2.setTag(item);
                        dialog2.show();
                    }
                } else {
                    SignInActivity.start(QueueListActivity.this, JsonUtils.toJson(item), false);
                }
            }
        });
    }

    @OnClick(R.id.tv_query)
    public void onClick(View v) {
        // Only tv_query is bound to this handler, and it closes the screen.
        switch (v.getId()) {
            case R.id.tv_query:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sends a GET carrying the user id. On success it passes the typed response, the refresh
     * layout, the status manager and the shared list to ReturnUtil.manageSuccess2, which handles
     * the result.
     */
    private void loadQueueList() {
        HttpParams params = new HttpParams();
        params.put("userId", loader.getUserId());
        OkGo.<QueryMsg<List<DataMap<String, Object>>>>get("http://freight-api.example/order/v1/tmsShipping/findThirdShipping").params(params)
                .execute(new JsonCallback<QueryMsg<List<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onCodeError(int errorCode, String msg) {
                        // Both failure paths end the refresh and switch to the success layout, so
                        // the page does not stay on the status view.
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void onToast(String msg) {
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<List<DataMap<String, Object>>>> response2, String msg) {
                        ReturnUtil.manageSuccess2(QueueListActivity.this, response2, mRefreshLayout, statusLayoutManager, queueList);
                    }
                });
    }

    /***
     * 签到
     */
    private void signIn(DataMap<String, Object> item) {
        // Request body: shippingId is taken from the item's waybillId, and hyFlag is passed
        // through as text. signType is fixed at 2, and lon/lat are the shared values in Constant
        // at the moment of the call.
        DataMap<String, Object> map = new DataMap<>();
        map.put("shippingId", item.getAllString("waybillId"));
        map.put("hyFlag", item.getAllString("hyFlag"));
        map.put("signType", 2);
        map.put("lon", Constant.upLon);
        map.put("lat", Constant.upLat);
        // Posts the map as a JSON body.
        PostRequest post = OkGo.<QueryMsg<Object>>post("http://freight-api.example/order/v1/tmsShipping/shippingSign");
        post.upJson(JsonUtils.toJson(map))
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onCodeError(int errorCode, String msg) {
                        // Failures are left to the base JsonCallback, and the list is not
                        // refreshed.
                        super.onCodeError(errorCode, msg);
                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response2, String msg) {
                        // On success it shows the server message and refreshes the list.
                        showToast(msg);
                        mRefreshLayout.autoRefresh();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        // Event code 908 triggers the same refresh, and other codes are ignored.
        switch (message.getCode()) {
            case 908:
                mRefreshLayout.autoRefresh();
                break;
        }
    }


    /**
     * Starts the screen with no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, QueueListActivity.class);
        activity.startActivity(intent);

    }

}
