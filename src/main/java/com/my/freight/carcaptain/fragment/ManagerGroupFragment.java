/*
 * Lets a captain browse and search the drivers in the group they manage and remove one after
 * confirming. A user without an enabled captain status gets an empty view whose button asks to
 * open a captain account. initData requests the list only when the stored captain status is
 * enabled, and loadPage checks the stored captain flags again before each request. Refresh,
 * load-more and a host-supplied search box feed loadPage in the same way as in AddGroupFragment,
 * but the search filters by driver name and the user is sent as userId. Results reach dataList
 * through ReturnUtil.manageSuccess, and error code 20010 is also reported to an optional
 * ToggleListener as false.
 */
package com.my.freight.carcaptain.fragment;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.my.freight.R;
import com.my.freight.base.BaseFragment;
import com.my.freight.carcaptain.adapter.CarGroupAdapter;
import com.my.freight.carcaptain.listener.InputListener;
import com.my.freight.carcaptain.listener.ToggleListener;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.util.ViewUtils;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

import common.DataMap;
import common.EventMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import http.request.JsonCallback;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;
import org.greenrobot.eventbus.EventBus;
import widget.DividerItemDecoration;

/**
 * 管理的车队
 */
public class ManagerGroupFragment extends BaseFragment implements View.OnClickListener, InputListener {

    @BindView(R.id.rlv_bank_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    MySmartRefreshLayout mRefreshLayout;

    private CarGroupAdapter adapter;
    private List<DataMap<String, Object>> dataList;
    /**
     * Its empty view is the inflated layout with the add button, so an empty list also offers
     * account opening.
     */
    StatusLayoutManager statusLayoutManager6;
    EditText searchEditText;
    /**
     * Optional callback set by the host through setVisListener. The only call passes false, when
     * the list request returns code 20010.
     */
    ToggleListener visListener;

    @Override
    protected void initData() {
        // The custom empty view's tv_add_bank button is routed to this fragment's onClick, which
        // asks to open a captain account.
        View notDataView = inflateView(R.layout.status_layout_bank_layout);
        notDataView.findViewById(R.id.tv_add_bank).setOnClickListener(this);
        statusLayoutManager6 = new StatusLayoutManager.Builder(mRecyclerView)
                .setEmptyLayout(R.layout.status_layout_empty_layout)
                .setErrorLayout(R.layout.status_error_layout)
                .setErrorClickViewID(R.id.img_status_refresh)
                .setEmptyLayout(notDataView)
                .setDefaultLayoutsBackgroundColor(-1)
                .setOnStatusChildClickListener(this)
                .build();
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mRecyclerView.setLayoutParams(layoutParams);

        dataList = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL, 6,
                getContext().getResources().getColor(R.color.common_line_color)));
        // The false flag is the only difference from how AddGroupFragment builds this adapter.
        adapter = new CarGroupAdapter(getActivity(), dataList, false);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(dataList, adapter);

        // With the captain status off, no request is sent and the empty view with the add button
        // shows at once.
        if (Constant.mPreManager.isCarCaptainStatus()) {
            mRefreshLayout.setIsRefresh(true);
            loadPage(mRefreshLayout.getStart());
        } else {
            statusLayoutManager6.showEmptyLayout();
        }

        // A captain whose status is disabled also gets a notice dialog, and either button just
        // closes it.
        if (Constant.mPreManager.isCarCaptain() && !Constant.mPreManager.isCarCaptainStatus()) {
            new DisplayedDialog(getActivity())
                    .setNegativeButton("取消")
                    .setPositiveButton("确定")
                    .setTitle1("您的车队长身份已禁用！")
                    .setOnListener(new DisplayedDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                        }
                    })
                    .show();
        }
    }

    /**
     * The listener can be set at any time, since onCodeError reads it when the response arrives
     * and skips it while it is null.
     */
    public void setVisListener(ToggleListener listener) {
        this.visListener = listener;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // position is captured when the row is tapped, so dataList must not change before the user
        // confirms, or another row's cdId would be read.
        adapter.setOnItemClickListener(new CarGroupAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                new DisplayedDialog(getActivity())
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .setTitle1("删除后将无法代收该车辆运费，当前已确认代收运费的运单不受影响？")
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // The tapped row's cdId identifies the relation to delete, and
                                    // cancelling sends nothing.
                                    removeRelation(dataList.get(position).getAllString("cdId"));
                                }
                            }
                        })
                        .show();
            }
        });
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                // Clearing the search box before reloading makes loadPage send an empty driverName
                // instead of the last query.
                if (searchEditText != null) {
                    searchEditText.setText("");
                }
                loadPage(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                loadPage(page);
            }
        });
    }

    @Override
    public void onEditText(EditText editText) {
        // Keeps the search box for later requests and restarts paging from getStart().
        this.searchEditText = editText;
        mRefreshLayout.setIsRefresh(true);
        loadPage(mRefreshLayout.getStart());
    }

    @Override
    public void onFinish() {
        // Starts a refresh on the layout, which removeRelation also does after a successful
        // delete.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_captain;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the empty view's add button is routed here; any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_add_bank:
                new DisplayedDialog(getActivity())
                        .setNegativeButton("取消")
                        .setPositiveButton("确定")
                        .setTitle1("开通车队长业务？")
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    openCaptainAccount();
                                }
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * 管理的车队队员列表
     */
    private void loadPage(final int currPage) {
        // The guards run in order: first not a captain, then a disabled captain. Each shows a
        // toast, ends the refresh and shows the empty view without sending anything, so the list
        // is requested only when both checks pass.
        if (!Constant.mPreManager.isCarCaptain()) {
            showToast("您还不是车队长！");
            mRefreshLayout.finishRefresh();
            statusLayoutManager6.showEmptyLayout();
        } else if (!Constant.mPreManager.isCarCaptainStatus()) {
            showToast("车队长身份已禁用！");
            mRefreshLayout.finishRefresh();
            statusLayoutManager6.showEmptyLayout();
        } else {
            // These are the same paging params as the joined-group list, except that the search
            // text goes into driverName and the user is sent as userId; joinStatus stays 1.
            HttpParams params = new HttpParams();
            if (searchEditText != null) {
                params.put("driverName", ViewUtils.getTrimmedText(searchEditText));
            }
            params.put("userId", Constant.mPreManager.getUserId());
            params.put("joinStatus", 1);
            params.put("rows", mRefreshLayout.getPageNum());
            params.put("page", currPage);
            OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://api.example/user/v1/tmsCaptain/driverCaptainList")
                    .params(params)
                    .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), true) {

                        @Override
                        public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String ex) {
                            // Success handling is delegated in the same way as in
                            // AddGroupFragment, filling the shared dataList.
                            ReturnUtil.manageSuccess(getActivity(), response, mRefreshLayout, statusLayoutManager6, dataList);
                        }

                        @Override
                        public void onFailed(String ex) {
                            super.onFailed(ex);
                            mRefreshLayout.finishRefresh();
                            // A network failure ends the refresh and shows the empty view, not the
                            // error view.
                            statusLayoutManager6.showEmptyLayout();
                        }

                        @Override
                        public void onCodeError(int code, String msg) {
                            mRefreshLayout.finishRefresh();
                            // Code 20010 tells the host through visListener (false) and shows the
                            // empty view without the base handler. Other codes get the base
                            // handling and the error view.
                            if (code == 20010) {
                                if (visListener != null) {
                                    visListener.onToggled(false);
                                }
                                statusLayoutManager6.showEmptyLayout();
                            } else {
                                super.onCodeError(code, msg);
                                statusLayoutManager6.showErrorLayout();
                            }
                        }
                    });
        }
    }

    /**
     * 开通车队长账号
     */
    private void openCaptainAccount() {
        // The account request sends the stored id, name and mobile of the current user. The list
        // itself is not touched here.
        HttpParams params = new HttpParams();
        params.put("userId", Constant.mPreManager.getUserId());
        params.put("userName", Constant.mPreManager.getUserName());
        params.put("userMobile", Constant.mPreManager.getUserMobile());
        OkGo.<QueryMsg<Object>>post("http://api.example/user/v1/tmsCaptain/createDriverCaptain")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), true) {

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String ex) {
                        // After the account is created, the user info is refreshed (2008) so the
                        // store knows the captain; MotorcadeActivity reloads on the 2009 that follows.
                        EventBus.getDefault().post(new EventMessage(2008));
                    }

                    @Override
                    public void onFailed(String ex) {
                        super.onFailed(ex);
                    }

                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }
                });
    }

    /**
     * 删除车辆与车队的关系
     */
    private void removeRelation(String cdId) {
        HttpParams params = new HttpParams();
        // The relation to delete is identified only by the cdId taken from the tapped row.
        params.put("cdId", cdId);
        OkGo.<QueryMsg<Object>>post("http://api.example/user/v1/tmsCaptain/delRelation")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), true) {

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String ex) {
                        // On success the server's message is shown and the list is refreshed so
                        // the removed driver goes away.
                        showToast(ex);
                        mRefreshLayout.autoRefresh();
                    }

                    @Override
                    public void onFailed(String ex) {
                        super.onFailed(ex);
                    }

                    @Override
                    public void onCodeError(int code, String msg) {
                        // On an error code the base handler runs and the server's message is also
                        // shown as a toast.
                        super.onCodeError(code, msg);
                        showToast(msg);
                    }
                });
    }


}
