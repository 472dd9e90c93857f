/*
 * Shows the user's comments in tabs whose titles come from a string array, with pull-to-refresh
 * and load-more paging into one shared `comments` list. The selected tab index chooses the
 * endpoint: index 1 requests the driver appraisal list and every other index requests the group
 * appraisal list. A successful result first switches the adapter's mode to that index, and the
 * list is then filled by `ReturnUtil`. Tapping a row opens the details screen with a bundle whose
 * contents depend on the row's type.
 */
package com.my.freight.newactivity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.adapter.MyCommentAdapter;
import com.my.freight.base.BaseActivity;
import com.my.freight.bean.CommentBean;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.ViewUtils;

import http.request.JsonCallback2;
import http.model.ListInfo;
import http.model.QueryMsg;

import java.util.ArrayList;
import java.util.List;

import view.MySmartRefreshLayout;

import widget.DividerItemDecoration;

public class MyCommentActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }
    @BindView(R.id.mrv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tab_layout)
    TabLayout tb;
    private LinearLayoutManager layoutManager;
    private MyCommentAdapter adapter;
    private List<CommentBean> comments=new ArrayList<>();
    /**
     * One tab is created for each entry of the `comment` string array.
     */
    String[] tabTitles;
    /**
     * The index of the selected tab, which every load passes as `type` to choose the endpoint and
     * the adapter mode.
     */
    int currentTab=0;

    @Override
    public void initPage() {
        tabTitles=getResources().getStringArray(R.array.comment);
        for (int i=0,len=tabTitles.length;i<len;i++){
            // Each tab gets a custom view built from its index and the full title array.
            tb.addTab(tb.newTab().setCustomView(ViewUtils.createTabViewWithCount(this,i,tabTitles)));
        }
        showStatusLayout(StatusType.N0_data,mRecyclerView);
        /**
         * 下拉刷新、上拉加载
         */
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener(){
            @Override
            public void onRefresh(RefreshLayout refreshLayout,int pageIndex) {
                // Refresh and load-more both reload the current tab; the page index supplied by
                // the refresh layout tells them apart.
                loadComments(currentTab, pageIndex);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout,int pageIndex) {
                loadComments(currentTab, pageIndex);
            }
        });
        //设置线性布局管理者
        layoutManager = new LinearLayoutManager(this);
        //设置垂直排列
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(MyCommentActivity.this, LinearLayoutManager.VERTICAL,5, getResources().getColor(R.color.color_div)));
        adapter = new MyCommentAdapter(MyCommentActivity.this,comments);
        adapter.setOnItemClickListener(new MyCommentAdapter.CommentClickListener() {
            @Override
            public void onItemDetailsClick(int position,int type) {
                // Rows of type 1 open the details screen in mode 3 with only the driver id. All
                // other rows open mode 4 and also pass the whole comment as Gson JSON.
                Bundle bundle=new Bundle();
                if (type==1){
                    bundle.putInt("type",3);
                }else {
                    bundle.putInt("type",4);
                    bundle.putString("commentBean",new Gson().toJson(comments.get(position)));
                }
                // `AppraisalDriverId` is sent for both row types.
                bundle.putInt("AppraisalDriverId",comments.get(position).getAppraisalDriverId());
                openActivityWithBundle(MyCommentDetailsActivity.class,bundle);
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(comments,adapter);
        mRefreshLayout.setIsRefresh(true);
        // The first page of tab 0 is requested once the adapter and shared list are connected.
        loadComments(currentTab, mRefreshLayout.getStart());

    }

    @Override
    protected void initData() {
        super.initData();
        tb.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab index is stored before loading so that later refresh and load-more calls
                // use the same tab.
                currentTab = tab.getPosition();
                mRefreshLayout.setIsRefresh(true);
                loadComments(currentTab, mRefreshLayout.getStart());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    private void loadComments(int type, int currentPage){

        // Index 1 selects the driver appraisal path; any other index, including 0, selects the
        // group appraisal path. The `type` and `currentPage` values stay captured in the callback
        // for that request.
        OkGo.<QueryMsg<ListInfo<CommentBean>>>get("http://freight-service.example/"+(type==1? "order/api/v1/tmsDriverAppraisal/list" : "order/api/v1/tmsGroupAppraisal/list"))
                .params("flag",1)
                .params("page",currentPage)
                .params("createUserId", loader.getUserId())
                .params("rows",mRefreshLayout.getPageNum())
                .execute(new JsonCallback2<QueryMsg<ListInfo<CommentBean>>>(this,true) {

                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        // Paging is stopped before the error view is shown.
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showErrorLayout();
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        // On failure the content view stays visible rather than the error view.
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<ListInfo<CommentBean>>> response, String msg) {
                        super.onNoData(response, msg);
                        // An empty result clears the list only for a first-page request; an empty
                        // later page leaves the rows already loaded.
                        if (currentPage==mRefreshLayout.getStart()){
                            comments.clear();
                            adapter.notifyDataSetChanged();
                        }
                        statusLayoutManager.showSuccessLayout();
                        mRefreshLayout.finishLoading();
                    }

                    // The adapter mode is set to the request's tab index before the rows are
                    // added, so they are drawn for the endpoint they came from.
                    @Override
                    public void onSuccessData(Response<QueryMsg<ListInfo<CommentBean>>> response, String msg) {
                        //设置适配器type
                        adapter.setMode(type);
                        //解析返回的数据
                        ReturnUtil.manageSuccess(MyCommentActivity.this,response,mRefreshLayout,statusLayoutManager,comments);
                    }
                });

    }

    /**
     * This screen does not take part in event delivery.
     */
    @Override
    protected boolean usesEventBus() {
        return false;
    }
}
