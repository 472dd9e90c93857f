/*
 * Shows the current user's bound bank cards in a paged, swipe-enabled list, and lets the user add,
 * edit, unbind or pick a card. loadPage fetches a page whenever the refresh layout asks for a
 * refresh or for more data. Results go into the bankCards list, which the adapter and the refresh
 * layout also hold. Unbinding goes through a reused confirm dialog that carries the chosen card as
 * its tag; deleteBankCard then posts the request and triggers a refresh. An event with code 201
 * also triggers a refresh. initViews must run before initEvents, because initEvents registers on
 * the adapter that initViews creates.
 */
package com.my.freight.fragment.attestation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.activity.BankCardAddActivity;
import com.my.freight.adapter.BankCardAdapter;
import com.my.freight.base.BaseFragment;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.request.JsonCallback;
import http.model.ListInfo;
import http.model.QueryMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import common.DataMap;
import common.EventMessage;
import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;
import widget.DividerItemDecoration;

public class BankCardFragment extends BaseFragment {


    //recyclerView适配器
    BankCardAdapter adapter;

    //LayoutManager
    private LinearLayoutManager layoutManager;
    /**
     * This one list instance is handed to the adapter, the refresh layout and
     * ReturnUtil.manageSuccess. Replacing the field with a new list would leave the adapter
     * holding the old one.
     */
    private List<DataMap<String, Object>> bankCards = new ArrayList<>();
    @BindView(R.id.rlv_bank_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.srf)
    MySmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_add_bank)
    ImageView ivAddBank;
    //意图
    private int intentType;
    //解绑确认弹框
    DisplayedDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bank_card;
    }

    @Override
    protected void initData() {
        // The first page starts at whatever start value the refresh layout reports, the same kind
        // of value it later passes to the refresh and load-more callbacks.
        loadPage(mRefreshLayout.getStart());
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }



    @Override
    protected void initViews() {
        super.initViews();
        // The starting activity's "intentType" extra picks the mode and defaults to 0 when absent.
        // With 0, tapping a card may open it for editing; with any other value, tapping returns
        // the card to the caller. The same value is also passed to the adapter.
        intentType = getActivity().getIntent().getIntExtra("intentType", 0);
        showStatusLayout(StatusType.No_Bank_Data, mRecyclerView);
        cn.we.swipe.helper.WeSwipe.attach(mRecyclerView).setType(2);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, 10, getContext().getResources ().getColor( R.color.color_div)));
        adapter  = new BankCardAdapter(getActivity(), bankCards, intentType);
        mRecyclerView.setAdapter(adapter);
        // Gives the refresh layout the same list and adapter that the recycler view uses.
        mRefreshLayout.setData(bankCards, adapter);
        // The dialog is built once and reused. onDeleteClick stores the card map as its tag before
        // showing it, and a positive answer reads that tag back to unbind by the card's bindId.
        confirmDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("确定").setTitle1("您确定要解绑该卡片吗？").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    DataMap<String, Object> map = (DataMap<String, Object>) confirmDialog.getTag() ;
                    deleteBankCard(map.getAllString("bindId"));
                }
            }
        });

    }

    @Override
    protected void initEvents() {

        // Refresh and load-more both go through loadPage with a start value supplied by the
        // layout, so this fragment keeps no page counter of its own.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int start) {
                loadPage(start);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int start) {
                loadPage(start);
            }
        });


        // Uses the adapter created in initViews; if this ran first, adapter would still be null
        // and this call would throw.
        adapter.setOnDelClickListener(new BankCardAdapter.BankCardListener() {
            @Override
            public void onCardClick(DataMap<String, Object> map) {
                // Example: in mode 0, a card whose bandBankStatus is -1 opens BankCardAddActivity
                // with the card as JSON, and a card with any other status does nothing. In any
                // other mode, the tap ends the activity with RESULT_OK.
                if (intentType == 0) {
                    //只有状态为-1的卡片可以打开编辑
                    if (map.getInteger("bandBankStatus") == -1){
                        BankCardAddActivity.start(getActivity(), new Gson().toJson(map));
                    }
                } else {
                    Intent intent = new Intent();
                    // The card map goes back to the caller as the "bankmap" extra, in the string
                    // form that Gson produces.
                    intent.putExtra("bankmap", new Gson().toJson(map));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
            }

            @Override
            public void onDeleteClick(DataMap<String, Object> map) {

                // The tag must be set before show, because the dialog's confirm handler reads the
                // card only from the tag.
                confirmDialog.setTag(map);
                confirmDialog.show();
            }

            @Override
            public void onOpenClick(DataMap<String, Object> map) {
                BankCardAddActivity.startWithInputType(getActivity(), new Gson().toJson(map), 3);
            }
        });



    }

    @OnClick({
            R.id.iv_add_bank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_bank:
                openActivity(BankCardAddActivity.class);
                break;
        }
    }


    /**
     * 获取银行卡列表
     *
     * @param page 当前页
     */
    private void loadPage(int page) {
        // Each request asks for the given page, with getPageNum() rows per page, filtered by the
        // logged-in user's id from loader.
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("userId", loader.getUserId());
        OkGo.<QueryMsg<ListInfo<DataMap<String, Object>>>>get("https://freight.example/user/v1/tmsUserBindBanks/list")
                .params(params)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), true) {
                    // Both failure paths show the error layout and call finishLoading, so the
                    // pending refresh or load-more is ended whether the server returned an error
                    // code or the request failed.
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        statusLayoutManager.showErrorLayout();
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onToast(String e) {
                        super.onToast(e);
                        statusLayoutManager.showErrorLayout();
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {

                        // On success, the response is handed to ReturnUtil.manageSuccess together
                        // with the refresh layout, the status manager and bankCards, the same list
                        // the adapter displays.
                        ReturnUtil.manageSuccess(getContext(), response, mRefreshLayout, statusLayoutManager,
                                bankCards);
                    }
                });

    }

    //=======================================================================================================银行卡删除=====
    /**
     * 银行卡解绑
     *
     * @param id 绑定id
     */
    private void deleteBankCard(String id) {
        String[] ids = {id};
        HttpParams params = new HttpParams();
        // Only the single id is sent, as the "ids" parameter.
        params.put("ids", id);
        OkGo.<QueryMsg<Object>>post("https://freight.example/user/v1/tmsUserBindBanks/del")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }

                    @Override
                    public void onToast(String e) {
                        super.onToast(e);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        // The server's message is shown as a toast before the reload.
                        showToast(msg);
                        //删除成功，重新请求数据
                        mRefreshLayout.autoRefresh();
                    }

                });


    }


    //接收消息事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            // Only code 201 is handled, and it reloads through autoRefresh, as a successful unbind
            // does; any other code is ignored.
            case 201:
                mRefreshLayout.autoRefresh();// 调用刷新
                break;
        }

    }
}
