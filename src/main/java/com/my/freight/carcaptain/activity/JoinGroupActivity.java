/*
 * Lets a driver search fleet captains by the text in the search box, page through the results and
 * apply to join one. Searching, pull-to-refresh and load-more all call loadCaptainList, which
 * sends no request while the search box is empty. Results go through ReturnUtil.manageSuccess into
 * the dataList shared with the adapter and the refresh layout. Confirming a row calls applyToJoin,
 * whose success dialog either opens ApplyRecordActivity or closes this screen. The team data view
 * opens ApplyRecordActivity directly.
 */
package com.my.freight.carcaptain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.carcaptain.adapter.JoinAdapter;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.ViewUtils;

import common.DataMap;

import http.request.JsonCallback;
import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import view.MySmartRefreshLayout;
import view.SearchEditext;
import view.dialog.DisplayedDialog;

public class JoinGroupActivity extends BaseToolbarActivity {

    @BindView(R.id.rcv_banklist)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout_plan)
    MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search)
    SearchEditext searchEditext ;

    JoinAdapter adapter;
    List<DataMap<String, Object>> dataList;
    LinearLayoutManager layoutManager;
    /**
     * Switches the recycler area between content, empty and error layouts for the search request.
     */
    StatusLayoutManager	statusLayoutManager4;
    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_join_group;
    }

    @Override
    public void initViews() {
        super.initViews() ;
        // A background colour of -1 is opaque white (ARGB 0xFFFFFFFF). Unlike GetApplyActivity,
        // only the resource empty layout is set here.
        statusLayoutManager4	=	new	StatusLayoutManager.Builder(mRecyclerView)
                .setEmptyLayout(R.layout.status_layout_empty_layout) //空视图
                .setErrorLayout(R.layout.status_error_layout) //错误视图
                .setErrorClickViewID(R.id.img_status_refresh) //点击刷新控件的 Id
                .setDefaultLayoutsBackgroundColor(-1)
                .setOnStatusChildClickListener(this)
                .build();
        dataList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new JoinAdapter(this, dataList);
        mRecyclerView.setAdapter(adapter);
        // The refresh layout gets the same list and adapter; it supplies the page size and page
        // numbers that loadCaptainList sends.
        mRefreshLayout.setData(dataList, adapter);
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {
        // Refresh and load-more reuse the current search text, because loadCaptainList reads it
        // from the box each time. With an empty box they only stop the loading animation.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int startPage) {
                loadCaptainList(startPage);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                loadCaptainList(page);

            }
        });

        searchEditext.setOnKeyBoardClickListener(new SearchEditext.OnKeyBoardClickListener() {
            @Override
            public void onSearchClick(String content) {
                // The content argument is not used; loadCaptainList reads the box itself. A new
                // search is marked as a refresh and starts at the layout's start page.
                mRefreshLayout.setIsRefresh(true);
                loadCaptainList(mRefreshLayout.getStart());
            }
        });

        adapter.setOnItemClickListener(new JoinAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The captain id is read from dataList by position only when the confirm button is
                // pressed; the cancel button does nothing.
                new DisplayedDialog(JoinGroupActivity.this)
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .setTitle1("确定要申请加入车队吗？")
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                 if (confirm){
                                     applyToJoin(dataList.get(position).getInteger("carCaptainId"));
                                 }
                            }
                        })
                        .show();

            }
        });
    }

    /**
     * Handles clicks bound by ButterKnife. Only the team data view is bound, and it opens the
     * application record screen.
     */
    @OnClick(R.id.csv_team_data)
    public void onBClick(View v){
        switch (v.getId()){
            case R.id.csv_team_data:
                 ApplyRecordActivity.start(this);//申请记录
                break ;
            default:
                break ;
        }
    }
    /**
     * 查询车队
     */
    private void loadCaptainList(int page) {
        HttpParams params = new HttpParams();
        // When getTrimmedText returns an empty string, the user gets a prompt toast, and the
        // running refresh or load-more is finished without any request.
        if (ViewUtils.getTrimmedText(searchEditext.getEtSearch()).isEmpty()) {
            showToast("请输入车队长姓名");
            mRefreshLayout.finishLoading();
        } else {
            params.put("search", ViewUtils.getTrimmedText(searchEditext.getEtSearch()));
            // The page size goes under "rows", as in the other list request.
            params.put("rows", mRefreshLayout.getPageNum());
            params.put("page", page);
            OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://server.example/user/v1/tmsCaptain/findCarCaptainList")
                    .params(params)
                    .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this,true) {

                        // Unlike GetApplyActivity, every error code skips the base handling, ends
                        // the loading animation and shows the error layout.
                        @Override
                        public void onCodeError(int code, String message) {
                            mRefreshLayout.finishLoading() ;
                            statusLayoutManager4.showErrorLayout();
                        }


                        @Override
                        public void onToast(String message) {
                            // This outcome ends loading and shows the empty layout rather than the
                            // error layout.
                            mRefreshLayout.finishLoading() ;
                            statusLayoutManager4.showEmptyLayout();
                        }

                        @Override
                        public void onResponseMsg(com.lzy.okgo.model.Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                            ReturnUtil.manageSuccess(JoinGroupActivity.this,response,mRefreshLayout,statusLayoutManager4,dataList);
                        }
                    });
        }
    }
    /**
     * Posts an application to join the captain with the given id, with the logged-in user's id
     * sent as driverId.
     */
    private void applyToJoin(int carCaptainId){
        HttpParams params = new	HttpParams();
        params.put("driverId", Constant.mPreManager.getUserId());
        params.put("carCaptainId", carCaptainId);
        OkGo
                .<QueryMsg<Object>>post("http://server.example/user/v1/tmsCaptain/applyAddCaptain")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(this,true) {
                    // Both error overrides only pass the call on to the base callback.
                    @Override
                    public void onCodeError(int code, String message) {
                        super.onCodeError(code, message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String message) {
                        // On success, a dialog offers to show the application records. The
                        // positive button opens ApplyRecordActivity, and the negative button
                        // finishes this activity.
                        new DisplayedDialog(JoinGroupActivity.this)
                                .setNegativeButton("取消")
                                .setPositiveButton("查看")
                                .setTitle1("申请加入成功，可在申请记录中查看审核状态")
                                .setOnListener(new DisplayedDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm){
                                            ApplyRecordActivity.start(JoinGroupActivity.this);
                                        }else {
                                            finish() ;
                                        }

                                    }
                                })
                                .show();

                    }
                });
    }
    /**
     * Starts this screen from the given activity, with no extras.
     */
    public	static	void	start(Activity	activity)	{
        activity.startActivity(new	Intent(activity,JoinGroupActivity.class));
    }
}
