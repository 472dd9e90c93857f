/*
 * Shows the signed-in user's bound bank cards in a paged pull-to-refresh list, with a button that
 * opens the add-card screen. In browse mode a tapped card can be reopened for re-entry. In
 * selection mode the tapped card is sent back to the caller as JSON. initViews builds the adapter
 * over the shared bankCards list and hands both to the refresh layout. initData then attaches the
 * refresh and adapter listeners to that adapter, so it depends on initViews having run. Unbinding
 * goes through a confirm dialog, and an EventBus message with code 201 reloads the list.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import common.DataMap;
import common.EventMessage;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.adapter.BankCardAdapter;
import com.my.freight.base.BaseActivity;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.request.JsonCallback;
import http.model.ListInfo;
import http.model.QueryMsg;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

import widget.DividerItemDecoration;

public class BankCardActivity extends BaseActivity {
    @BindView(R.id.rlv_bank_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add_bank)
    ImageView ivAddBank;
    @BindView(R.id.srf)
    MySmartRefreshLayout mRefreshLayout;
    private LinearLayoutManager layoutManager;
    private BankCardAdapter adapter;
    /**
     * Read once from the intent and passed to the adapter as well; onCardClick uses it to choose
     * between reopening a card and returning it to the caller.
     */
    private int type;
    /**
     * The same list instance is held by the adapter and the refresh layout and filled by
     * ReturnUtil.manageSuccess, so it has to be changed in place rather than reassigned.
     */
    private List<DataMap<String, Object>> bankCards = new ArrayList<>();
    /**
     * A single dialog is reused for every unbind; the card being unbound travels in its tag, which
     * onDeleteClick sets just before showing it.
     */
    DisplayedDialog unbindDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void initViews() {
        super.initViews();
        type = getIntent().getIntExtra("intentType", 0); // 0--默认展示，其他--选择银行卡并返回

        // The empty-cards status stays on screen until a load result replaces it.
        showStatusLayout(StatusType.No_Bank_Data, mRecyclerView);

        // 列表项侧滑
        cn.we.swipe.helper.WeSwipe.attach(mRecyclerView).setType(2);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayout.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1, 10, getResources().getColor(R.color.color_div)));
        adapter = new BankCardAdapter(this, bankCards, type);
        mRecyclerView.setAdapter(adapter);
        // Gives the refresh layout the same list and adapter the RecyclerView shows, so paging
        // works on the data that is displayed.
        mRefreshLayout.setData(bankCards, adapter);

        unbindDialog = new DisplayedDialog(this).setNegativeButton("取消").setPositiveButton("确定")
                .setTitle1("您确定要解绑该卡片吗？").setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // The tag is the card stored by onDeleteClick; its bindId, read as a
                            // string, becomes the id sent to deleteBank.
                            DataMap bank = (DataMap) unbindDialog.getTag();
                            deleteBank(bank.getAllString("bindId"));
                        }
                    }
                });
    }

    @Override
    public void initPage() {
        // The first load uses the refresh layout's starting page number.
        loadBankList(mRefreshLayout.getStart());
    }

    @Override
    protected void initData() {
        // Refresh and load-more both go through loadBankList; the layout supplies the page number,
        // so this code keeps no page counter of its own.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout, int page) {
                loadBankList(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout, int page) {
                loadBankList(page);
            }
        });

        adapter.setOnDelClickListener(new BankCardAdapter.BankCardListener() {
            @Override
            public void onCardClick(DataMap<String, Object> bank) {
                // In browse mode only a card whose bandBankStatus is -1 opens the add screen
                // prefilled with its JSON; a tap on any other status does nothing.
                if (type == 0) {
                    if (bank.getInteger("bandBankStatus") == -1) {
                        BankCardAddActivity.start(BankCardActivity.this, new Gson().toJson(bank));
                    }
                } else {
                    // In selection mode the card is serialized with Gson under "bankmap" and
                    // returned with RESULT_OK to the activity that called startForResult, and this
                    // screen closes.
                    Intent i = new Intent();
                    i.putExtra("bankmap", new Gson().toJson(bank));
                    setResult(Activity.RESULT_OK, i);
                    finish();
                }
            }

            @Override
            public void onDeleteClick(DataMap<String, Object> bank) {
                // The tag must be set before show, because the confirm handler reads the card back
                // from it.
                unbindDialog.setTag(bank);
                unbindDialog.show();
            }

            @Override
            public void onOpenClick(DataMap<String, Object> bank) {
                // Input type 3 puts the add screen into account-binding mode, which locks the card
                // number, hides scanning and SMS, and submits through submitPersonalBinding.
                BankCardAddActivity.startWithInputType(BankCardActivity.this, new Gson().toJson(bank), 3);
            }
        });
    }

    @Override
    protected boolean usesEventBus() {
        // Registering with EventBus is what lets Event receive the code 201 that the add screen
        // posts.
        return true;
    }

    @OnClick(R.id.iv_add_bank)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_bank:
                // 跳转添加银行卡，
                openActivity(BankCardAddActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 加载记录
     */
    private void loadBankList(int page) {
        // Sends the page number, the layout's page size as rows, and the user id from loader.
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("userId", loader.getUserId());

        OkGo.get("https://api.freight.example/user/v1/tmsUserBindBanks/list")
                .params(params)
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String error) {
                        super.onCodeError(code, error);

                        // Both failure paths show the error layout and end loading, so the refresh
                        // or load-more spinner stops.
                        statusLayoutManager.showErrorLayout();
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onToast(String error) {
                        super.onToast(error);
                        statusLayoutManager.showErrorLayout();
                        mRefreshLayout.finishLoading();
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                        // On success, all list and status handling is left to
                        // ReturnUtil.manageSuccess, which gets the response, the refresh layout,
                        // the status layout and the shared list.
                        ReturnUtil.manageSuccess(BankCardActivity.this, response, mRefreshLayout, statusLayoutManager, bankCards);
                    }
                });
    }

    /**
     * Sends the single bindId as "ids". On success it shows the server message and calls
     * autoRefresh, which runs the onRefresh listener from initData and so reloads the list.
     */
    private void deleteBank(String ids) {
        String[] idArray = new String[1];
        idArray[0] = ids;
        HttpParams params = new HttpParams();
        params.put("ids", ids);
        OkGo.post("https://api.freight.example/user/v1/tmsUserBindBanks/del")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(BankCardActivity.this, true) {
                    @Override
                    public void onCodeError(int code, String error) {
                        super.onCodeError(code, error);
                    }

                    @Override
                    public void onToast(String error) {
                        super.onToast(error);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        showToast(msg);
                        mRefreshLayout.autoRefresh();
                    }
                });
    }


    /**
     * Runs on the main thread because it touches views. Only code 201 is handled; the add screen
     * posts it after a save or binding, and every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage event) {
        switch (event.getCode()) {
            case 201:
                //刷新银行卡记录
                mRefreshLayout.autoRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Without the intentType extra the screen reads type 0, which is browse mode.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, BankCardActivity.class));
    }

    /**
     * A nonzero type selects a card and returns it; the result arrives in the caller's
     * onActivityResult under the given request code.
     */
    public static void startForResult(Activity activity, int type, int code) {
        Intent intent = new Intent(activity, BankCardActivity.class);
        intent.putExtra("intentType", type);
        activity.startActivityForResult(intent, code);
    }
}
