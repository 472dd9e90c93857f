/*
 * Shows a paged, searchable list of the captain groups the current driver has joined. The list is
 * a RecyclerView inside a MySmartRefreshLayout, with a StatusLayoutManager for the empty and error
 * states. initData builds the views and fetches the first page, and initEvents wires
 * pull-to-refresh and load-more, both of which call loadPage with the page number the refresh
 * layout supplies. The host hands over its search box through onEditText, after which each request
 * filters by that box's trimmed text. Response handling goes to ReturnUtil.manageSuccess, which is
 * given the same dataList the adapter and refresh layout hold.
 */
package com.my.freight.carcaptain.fragment;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.my.freight.R;
import com.my.freight.base.BaseFragment;
import com.my.freight.carcaptain.adapter.CarGroupAdapter;
import com.my.freight.carcaptain.listener.InputListener;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import http.request.JsonCallback;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;
import widget.DividerItemDecoration;

/**
 * 加入的车队
 */
public class AddGroupFragment extends BaseFragment implements InputListener {

    @BindView(R.id.rlv_bank_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    MySmartRefreshLayout mRefreshLayout;
    private CarGroupAdapter adapter;
    private List<DataMap<String, Object>> dataList;
    StatusLayoutManager statusLayoutManager5;
    EditText searchEditText;

    @Override
    protected void initData() {
        // The empty view is inflated here so its reminder text can be made visible and set before
        // it is handed to the builder.
        View notDataView = inflateView(R.layout.status_layout_empty_layout);
        notDataView.findViewById(R.id.tv_reminder).setVisibility(View.VISIBLE);
        ((TextView) notDataView.findViewById(R.id.tv_reminder)).setText("暂无我加入的车队");
        // The status layouts wrap mRecyclerView, and the error view's refresh image is registered
        // as its clickable child. As a colour int, -1 is 0xFFFFFFFF, which is opaque white.
        statusLayoutManager5 = new StatusLayoutManager.Builder(mRecyclerView)
                .setEmptyLayout(R.layout.status_layout_empty_layout)
                .setErrorLayout(R.layout.status_error_layout)
                .setErrorClickViewID(R.id.img_status_refresh)
                .setEmptyLayout(notDataView)
                .setDefaultLayoutsBackgroundColor(-1)
                .setOnStatusChildClickListener(this)
                .build();
        // Both dimensions are set to MATCH_PARENT on the existing params object, which is then
        // reapplied so the change takes effect.
        ViewGroup.LayoutParams layoutParams = mRecyclerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mRecyclerView.setLayoutParams(layoutParams);

        // dataList is the one list shared by the adapter, the refresh layout (through setData) and
        // ReturnUtil.manageSuccess. It must be created before any of them so they all hold the
        // same instance.
        dataList = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL, 6,
                getContext().getResources().getColor(R.color.common_line_color)));
        // The flag is true here, while ManagerGroupFragment builds the same adapter with false.
        adapter = new CarGroupAdapter(getActivity(), dataList, true);
        mRecyclerView.setAdapter(adapter);
        mRefreshLayout.setData(dataList, adapter);
        // Marks the first load as a refresh, the same flag onEditText sets before reloading from
        // getStart().
        mRefreshLayout.setIsRefresh(true);
        loadPage(mRefreshLayout.getStart());
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        // Tapping any row opens the delete confirmation dialog.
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
                            }
                        })
                        .show();
            }
        });
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                // Clearing the search box before reloading makes loadPage send an empty
                // carCaptainName instead of the last query.
                if (searchEditText != null) {
                    searchEditText.setText("");
                }
                loadPage(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                // Load-more leaves the search text alone, so later pages use the same filter as
                // the first.
                loadPage(page);
            }
        });
    }

    @Override
    public void onEditText(EditText editText) {
        // Keeps the host's search box so loadPage reads its text on every later request, then
        // restarts paging from getStart().
        this.searchEditText = editText;
        mRefreshLayout.setIsRefresh(true);
        loadPage(mRefreshLayout.getStart());
    }

    @Override
    public void onFinish() {
        // Starts a refresh on the layout from code rather than by a user pull.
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

    /**
     * 加入的车队列表
     */
    private void loadPage(final int currPage) {
        // The name filter is added only after a search box has been handed over, and driverId is
        // the stored user id. joinStatus is fixed at 1, rows is the layout's page size and page is
        // the page asked for. For example, load-more to page 2 with a page size of 10 sends
        // rows=10 and page=2.
        HttpParams params = new HttpParams();
        if (searchEditText != null) {
            params.put("carCaptainName", ViewUtils.getTrimmedText(searchEditText));
        }
        params.put("driverId", Constant.mPreManager.getUserId());
        params.put("joinStatus", 1);
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("page", currPage);
        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("http://api.example/user/v1/tmsCaptain/driverCaptainList")
                .params(params)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), true) {

                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String ex) {
                        // All success handling goes to ReturnUtil.manageSuccess, along with the
                        // refresh layout, the status manager and dataList, which it may update.
                        ReturnUtil.manageSuccess(getActivity(), response, mRefreshLayout, statusLayoutManager5, dataList);
                    }

                    @Override
                    public void onFailed(String ex) {
                        // A network failure ends the refresh and shows the empty view rather than
                        // the error view.
                        super.onFailed(ex);
                        mRefreshLayout.finishRefresh();
                        statusLayoutManager5.showEmptyLayout();
                    }

                    @Override
                    public void onCodeError(int code, String msg) {
                        mRefreshLayout.finishLoading();
                        // Code 20010 is shown as an empty list and skips the base handler. Any
                        // other code goes through the base handler and then shows the error view.
                        if (code == 20010) {
                            statusLayoutManager5.showEmptyLayout();
                        } else {
                            super.onCodeError(code, msg);
                            statusLayoutManager5.showErrorLayout();
                        }
                    }
                });
    }

}
