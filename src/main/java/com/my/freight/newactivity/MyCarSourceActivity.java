/*
 * Lists the current user's vehicle source entries on two tabs, one for entries that are published
 * and one for entries taken offline. The list is reloaded from page start on resume, on a tab
 * switch, on pull-to-refresh, after a status change and on an event with code 400. Each tab's
 * integer tag picks the `sourceStatus` query value. The adapter's row callbacks open a
 * confirmation dialog and then post a status update: -1 takes an entry offline, 1 brings it back
 * online and -2 deletes it. A successful update triggers an automatic refresh of the list. One
 * `dataList` instance is shared by the adapter, the refresh layout and the list-result handler.
 */
package com.my.freight.newactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.adapter.MyCarSourceAdapter;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.bean.SelectBean;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import common.DataMap;
import common.EventMessage;

import http.request.JsonCallback;
import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AssetReader;
import app.util.DateFormatter;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

import widget.CommonToolbar;
import widget.DividerItemDecoration;

public class MyCarSourceActivity extends BaseToolbarActivity {

    @BindView(R.id.ctr)
    CommonToolbar ctr;
    @BindView(R.id.tl_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.fl_srl)
    FrameLayout mFrameLayout;
    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    MySmartRefreshLayout mRefreshLayout;
    /**
     * This list instance is given to the adapter, the refresh layout and
     * `ReturnUtil.manageSuccess`, so it must be changed in place and never reassigned.
     */
    private List<DataMap<String,Object>> dataList= new ArrayList<>();
    private MyCarSourceAdapter adapter;
    /**
     * Filled once from the `cartype.json` asset in `setupRecyclerView`.
     */
    private ArrayList<SelectBean> carTypes=new ArrayList<>();

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_carsource;
    }

    @Override
    public void initView() {

        // The tag, not the tab's position or title, drives the request filters below: 0 is the
        // published tab and 1 is the offline tab.
        addTab("发布中",0);
        addTab("已下线",1);
        // The toolbar's right button opens the screen for publishing a new vehicle source.
        ctr.getBtnRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PuclicCarSourceActivity.start(MyCarSourceActivity.this);
            }
        });
        setupRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refresh flag is set before loading so the results replace the list instead of being
        // appended; this also picks up changes made on other screens.
        mRefreshLayout.setIsRefresh(true);
        loadList(mRefreshLayout.getStart());
    }

    private void setupRecyclerView(){
        // The list height is set to the screen height minus the tab bar's bottom edge, once the
        // first layout has placed the tab bar.
        tabLayout.post(() -> {
            // Posting the work to `tabLayout` defers it until after layout, when `getBottom()` is
            // known. For example, a 1920-pixel display with the tab bar ending at 300 gives the
            // list a height of 1620.
            mRecyclerView.getLayoutParams().height=getWindowManager().getDefaultDisplay().getHeight()-tabLayout.getBottom();
            mRecyclerView.requestLayout();
        });
        // The empty-data status view is attached to the list before any request runs.
        showStatusLayout(StatusType.N0_data,mRecyclerView);
        carTypes.addAll(loadCarTypes("cartype.json"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL,6, getResources().getColor(R.color.color_div)));

        adapter = new MyCarSourceAdapter(MyCarSourceActivity.this, dataList);
        mRecyclerView.setAdapter(adapter);
        // Registers the shared list and adapter with the refresh layout, which the paging calls
        // rely on.
        mRefreshLayout.setData(dataList, adapter);
    }

    @Override
    protected void initData() {
        // Any tab switch reloads from the first page with the new tab's `sourceStatus`.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mRefreshLayout.setIsRefresh(true);
                loadList(mRefreshLayout.getStart());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Paging is off for this list, so only pull-to-refresh reloads it and `onLoadMore` is left
        // empty.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout,int pageIndex) {
                loadList(pageIndex);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout,int pageIndex) {
            }
        });
        adapter.setOnItemClickListener(new MyCarSourceAdapter.CarSourceClickListener() {
            @Override
            public void onStatusClick(DataMap<String,Object> item) {

                String title="您确定上线该车辆吗？";
                // The cast unboxes the Integer tag set in `addTab`. On the published tab (tag 0),
                // the dialog asks to take the vehicle offline; on the other tab it asks to bring
                // it online.
                if ((int)tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag()==0){
                    title="您确定下线该车辆吗？";
                }

                new DisplayedDialog(MyCarSourceActivity.this)
                        .setNegativeButton("取消").setPositiveButton("确定")
                        .setTitle1(title)
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirmed) {
                        if (confirmed){
                            // The tab is read again when the dialog closes, and only a confirmed
                            // dialog sends a request.
                            if ((int)tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag()==0){
                                // From the published tab the entry goes to -1 (offline); from the
                                // offline tab it goes to 1 (online). The id is read from the row's
                                // `sourcecId` key.
                                updateStatus(item.getInteger("sourcecId"),-1);
                            }else {
                                updateStatus(item.getInteger("sourcecId"),1);
                            }
                        }
                    }
                }).show();
            }

            @Override
            public void onDeleteClick(DataMap<String,Object> item) {

                new DisplayedDialog(MyCarSourceActivity.this)
                        .setNegativeButton("取消").setPositiveButton("确定").setTitle1("您确定删除该车辆吗？")
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirmed) {
                                // A confirmed delete is sent as status -2 through the same update
                                // call.
                                if (confirmed)
                                    updateStatus(item.getInteger("sourcecId"),-2);
                            }
                        }).show();

            }

        });
    }

    /**
     * 获取车源列表
     * @param pageIndex 页码
     */
    private void loadList(int pageIndex){
        HttpParams httpParams=new HttpParams();
        // Tag 0 requests entries with `sourceStatus` 1 and any other tag requests -1, matching the
        // statuses that `updateStatus` sets.
        if ((int)tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getTag()==0){
            httpParams.put("sourceStatus",1);
        }else {
            httpParams.put("sourceStatus",-1);
        }
        httpParams.put("createUserId", Constant.mPreManager.getUserId());
        httpParams.put("page",pageIndex);
        // The page size comes from the refresh layout, so the same size is used for the request
        // and for the layout's paging.
        httpParams.put("rows",mRefreshLayout.getPageNum());
        OkGo.<QueryMsg<ListInfo<DataMap<String,Object>>>>get("http://freight-service.example/order/v1/tmsCarSource/list").params(httpParams).execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String,Object>>>>(this,true) {

            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                // The refresh animation is stopped before the error view replaces the list.
                mRefreshLayout.finishRefresh();
                statusLayoutManager.showErrorLayout();
            }

            @Override
            public void onToast(String msg) {
                super.onToast(msg);
                mRefreshLayout.finishRefresh();
                // This path stops the refresh and shows the normal content view rather than the
                // error view.
                statusLayoutManager.showSuccessLayout();
            }

            @Override
            public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String,Object>>>> response, String msg) {
                // Parsing the result, filling `dataList` and updating the refresh and status views
                // are all handled by `ReturnUtil`.
                ReturnUtil.manageSuccess(MyCarSourceActivity.this,response,mRefreshLayout,statusLayoutManager, dataList);
            }
        });
    }
    /**
     * 修改车源状态
     * @param id 车源id
     * @param status 车源状态
     */
    private void updateStatus(int id,int status){
        HttpParams httpParams = new HttpParams();
        httpParams.put("sourcecId",id);
        httpParams.put("sourceStatus",status);
        // A timestamp is sent only when an entry is brought back online (status 1), not when it is
        // taken offline or deleted.
        if (status==1){
            httpParams.put("updateTime", DateFormatter.getCurrentTime());
        }
        OkGo.<QueryMsg<Object>>post("http://freight-service.example/order/v1/tmsCarSource/update").params(httpParams).execute(new JsonCallback<QueryMsg<Object>>(this,true) {

            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                showToast(msg);
            }

            @Override
            public void onToast(String msg) {
                super.onToast(msg);
                showToast(msg);
            }

            @Override
            public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                // `autoRefresh` fires the `onRefresh` listener, which reloads the current tab so
                // the changed entry moves or disappears.
                mRefreshLayout.autoRefresh();
            }
        });

    }
    /**
     * 加载车型
     * @param assetsName
     * @return
     */
    public ArrayList<SelectBean> loadCarTypes(String assetsName){
        // Reads the whole asset as one string, which is expected to be a JSON array of objects.
        String json  = new AssetReader().readAsset(MyCarSourceActivity.this, assetsName);
        ArrayList<SelectBean> cities = new ArrayList<>();
        try {
            JSONArray root = new JSONArray(json);
            Gson gson=new Gson();
            for (int i = 0; i < root.length(); i++) {
                // Each array element is turned back into text and decoded by Gson into one
                // `SelectBean`.
                JSONObject sheng = root.optJSONObject(i);
                cities.add(gson.fromJson(sheng.toString(),SelectBean.class));
            }

        } catch (Exception e) {
            // Any failure stops the parse, so the caller gets the items decoded before the
            // failure, or an empty list.
            e.printStackTrace();
        }
        return cities;
    }

    public void addTab(String title,int pressStatus) {
        TabLayout.Tab tab = tabLayout.newTab();
        View tabItem = getLayoutInflater().inflate(R.layout.tabitem_latout, null);
        TextView t = (TextView) tabItem.findViewById(R.id.tv_title_tab);
        t.setText(title);
        // The Integer tag stored here is what the rest of the activity casts back with `(int)` to
        // choose request statuses.
        tab.setTag(pressStatus);
        tab.setCustomView(tabItem);
        tabLayout.addTab(tab);
    }

    /**
     * This listener refreshes on event code 400.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage EventMessage) {
        // Only code 400 triggers a reload; every other event is ignored. The handler runs on the
        // main thread, so it can touch the refresh layout directly.
        if (EventMessage.getCode()== 400){
            mRefreshLayout.autoRefresh();
        }
    }

    public static void start(Activity part){
        // Launches the screen from any activity with a plain explicit intent and no extras.
        part.startActivity(new Intent(part, MyCarSourceActivity.class));
    }
}
