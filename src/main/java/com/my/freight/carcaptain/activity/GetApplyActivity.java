/*
 * Shows the logged-in user's driver applications, requested with joinStatus 0, as a paged list and
 * lets the user accept or reject each one. initViews builds the list, the status layouts and the
 * adapter around one dataList, and initPage loads the start page. initData sends pull-to-refresh
 * and load-more to loadApplyList, whose success response goes to ReturnUtil.manageSuccess with
 * that same list. A tap opens a dialog whose two buttons both call agreeApply with the row's cdId.
 * A successful decision calls autoRefresh, so the list is fetched again.
 */
package com.my.freight.carcaptain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;
import com.my.freight.carcaptain.adapter.ApplyAdapter;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import common.DataMap;

import http.request.JsonCallback;
import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;
import widget.DividerItemDecoration;

public class GetApplyActivity extends BaseActivity{

    @BindView(R.id.rlv_bank_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    MySmartRefreshLayout mRefreshLayout ;
    /**
     * Rows shown by the adapter; the same list object is handed to the adapter, to the refresh
     * layout and to ReturnUtil.manageSuccess on every response.
     */
    private List<DataMap<String,Object>> dataList ;
    /**
     * Switches the recycler area between content, empty and error layouts, depending on how the
     * list request ends.
     */
    StatusLayoutManager statusLayoutManager3;
    private ApplyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_get ;
    }

    @Override
    public void initViews() {
        View	emptyLayout	=	inflateView(R.layout.status_layout_bank_layout);
        // A background colour of -1 is the ARGB int 0xFFFFFFFF, opaque white. The builder gets an
        // empty layout twice: first as a resource id, then as the view inflated above.
        statusLayoutManager3	=	new	StatusLayoutManager.Builder(mRecyclerView)
                .setEmptyLayout(R.layout.status_layout_empty_layout) //空视图
                .setErrorLayout(R.layout.status_error_layout) //错误视图
                .setErrorClickViewID(R.id.img_status_refresh) //点击刷新控件的 Id
                .setEmptyLayout(emptyLayout)
                .setDefaultLayoutsBackgroundColor(-1)
                .setOnStatusChildClickListener(this)
                .build();
        // Makes the recycler view fill its parent in both directions by changing its layout params
        // and setting them back.
        ViewGroup.LayoutParams	layoutParams	=	mRecyclerView.getLayoutParams();
        layoutParams.height	=	ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width	=	ViewGroup.LayoutParams.MATCH_PARENT;
        mRecyclerView.setLayoutParams(layoutParams);
        dataList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, 6, getResources().getColor(R.color.common_line_color)));
        adapter = new ApplyAdapter(this,dataList,false);
        mRecyclerView.setAdapter(adapter);
        // The refresh layout gets the same list and adapter; it supplies the page size and page
        // numbers that loadApplyList sends, and it is passed to ReturnUtil.manageSuccess.
        mRefreshLayout.setData(dataList,adapter);

    }

    @Override
    public void initPage() {
        // Marks the coming load as a refresh, then requests the page the layout reports as its
        // start.
        mRefreshLayout.setIsRefresh(true);
        loadApplyList(mRefreshLayout.getStart());
    }

    @Override
    protected void initData() {
        super.initData();
        // Both gestures end in loadApplyList, and in both cases the layout supplies the page
        // number.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int startPage) {
                loadApplyList(startPage) ;
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                loadApplyList(page) ;
            }
        });

        // The row's cdId is captured when the dialog opens, so a refresh that changes dataList
        // before the button is pressed does not change which application is decided.
        adapter.setOnItemClickListener(new ApplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                final String cdId = dataList.get(position).getAllString("cdId");
                new DisplayedDialog(GetApplyActivity.this)
                        .setNegativeButton("拒绝加入")
                        .setPositiveButton("同意加入")
                        .setTitle1("是否同意驾驶员加入车队")
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // The positive button sends agree=true, which becomes joinStatus
                                // 1; the negative button sends false, which becomes joinStatus -1.
                                if (confirm){
                                    agreeApply(cdId,true);
                                }else {
                                    agreeApply(cdId,false);
                                }
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }
    /**
     * Requests one page of applications for the logged-in user with joinStatus 0, which agreeApply
     * never sends. The page size comes from the refresh layout under rows, and the page number
     * comes from the caller.
     */
    private void loadApplyList(int page) {
        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://server.example/user/v1/tmsCaptain/driverCaptainList")
                .params("userId", Constant.mPreManager.getUserId())
                .params("joinStatus", 0)
                .params("rows", mRefreshLayout.getPageNum())
                .params("page", page)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this,true) {

                    @Override
                    public void onCodeError(int code, String message) {
                        // Code 20010 is shown as an empty list and skips the base error handling.
                        // Any other code runs the base handling and then shows the error layout.
                        if (code==20010){
                            statusLayoutManager3.showEmptyLayout();
                        }else {
                            super.onCodeError(code, message);
                            statusLayoutManager3.showErrorLayout();
                        }
                    }

                    @Override
                    public void onToast(String message) {
                        // Ends the refresh or load-more animation before showing the empty layout.
                        mRefreshLayout.finishLoading() ;
                        statusLayoutManager3.showEmptyLayout();

                    }

                    @Override
                    public void onResponseMsg(com.lzy.okgo.model.Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String message) {
                        // Hands the response, the refresh layout, the status manager and the
                        // shared list to ReturnUtil.manageSuccess, which deals with the returned
                        // page.
                        ReturnUtil.manageSuccess(GetApplyActivity.this,response,mRefreshLayout,statusLayoutManager3,dataList);
                    }
                });
    }
    /**
     * Posts the decision on one application, identified by cdId. For example, agree=false sends
     * that cdId with joinStatus -1, and agree=true sends it with joinStatus 1.
     */
    private void agreeApply(String cdId,boolean agree) {
        HttpParams params = new	HttpParams();
        params.put("cdId", cdId);
        params.put("joinStatus",agree?1:-1);
        OkGo
                .<QueryMsg<Object>>post("http://server.example/user/v1/tmsCaptain/agreeApply")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(this,true) {
                    @Override
                    public void onCodeError(int code, String message) {
                        // Runs the base error handling and also shows the server message as a
                        // toast.
                        super.onCodeError(code, message);
                        showToast(message);
                    }

                    @Override
                    public void onToast(String message) {
                        super.onToast(message);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String message) {
                        // After the toast, autoRefresh starts the layout's refresh, which the
                        // onRefresh listener set in initData answers with loadApplyList.
                        showToast(message);
                        mRefreshLayout.autoRefresh();
                    }
                });
    }
    /**
     * Starts this screen from the given activity, with no extras.
     */
    public static	void	start(Activity	activity)	{
        activity.startActivity(new	Intent(activity,	GetApplyActivity.class));
    }
}
