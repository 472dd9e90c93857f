/*
 * Runs a wallet screen with three parts: the balance with monthly and total bill counts, a paged
 * list of records filtered by a from/to date pair, and a cash button guarded by identity,
 * pay-password, bank-card and balance checks. Each time the fragment is shown, it re-checks the
 * payment account, reloads the balance and the bank card, and posts event 2008. State passes
 * through fields and views. recordList is filled in place for the adapter and the refresh layout.
 * bankCard is written by loadBankCard and read by the cash button. The date views' tags hold the
 * range that loadRecords sends. The balance text is parsed back as a number.
 */
package com.my.freight.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.my.freight.R;
import com.my.freight.activity.BankCardActivity;
import com.my.freight.activity.BillDetailsActivity;
import com.my.freight.activity.CashDetailsActivity;
import com.my.freight.activity.CashZjActivity;
import com.my.freight.activity.SettingPayPwdActivity;
import com.my.freight.activity.ZjSignActivity;
import com.my.freight.adapter.BillListAdapter;
import com.my.freight.base.BaseFragment;
import com.my.freight.uitl.ReturnUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import common.DataMap;
import common.EventMessage;
import util.ColorUtils;
import app.util.DateFormatter;
import app.util.StatusBarUtils;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.request.JsonCallback;
import http.request.JsonUtils;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.MySmartRefreshLayout;
import view.dialog.DisplayedDialog;

/**
 * Desc 账户
 *
 */

public class AccountFragment extends BaseFragment {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Its text is the formatted balance from loadAccount. The cash check parses it back with
     * Double.valueOf, so the text must stay a plain number.
     */
    @BindView(R.id.tv_exchange_num)
    TextView tvExchangeNum;

    /**
     * Each date view shows the chosen date as its text and keeps the same string as its tag.
     * loadRecords reads only the tag.
     */
    @BindView(R.id.tv_selectfrom_time)
    TextView mTvSelectFromTime;
    @BindView(R.id.tv_selectto_time)
    TextView mTvSelectToTime;

    @BindView(R.id.rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl)
    MySmartRefreshLayout mRefreshLayout;

    @BindView(R.id.view_to)
    View viewTo;

    @BindView(R.id.tv_month_number)
    TextView mTvMouthCount;
    @BindView(R.id.tv_all_number)
    TextView mTvAllCount;

    /**
     * One picker serves both date views. The view passed to show() comes back as v in
     * onTimeSelect, which is how the chosen date reaches the right field.
     */
    TimePickerView timePicker;
    private BillListAdapter adapter;

    /**
     * A single list instance is shared by the adapter, the refresh layout and ReturnUtil. It must
     * be changed in place, never reassigned, or they stop seeing the same data.
     */
    private List<DataMap<String, Object>> recordList = new ArrayList<>();
    /**
     * Holds the first bound bank card. It is null before loadBankCard answers and when the user
     * has no card, and null makes the cash button show noBankCardDialog.
     */
    DataMap<String, Object> bankCard;

    /**
     * These dialogs are built once in initViews and reused. checkAccountStatus picks one by error
     * code.
     */
    DisplayedDialog noBankCardDialog;
    DisplayedDialog openAccountDialog;
    DisplayedDialog signDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallets2;
    }

    @Override
    protected void applyStatusBar() {
        StatusBarUtils.setColor(getActivity(), Color.parseColor("#273965"), 0);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }


    @Override
    protected void initViews() {
        super.initViews();
        showStatusLayout(StatusType.N0_data, mRecyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new BillListAdapter(getContext(), recordList);
        mRecyclerView.setAdapter(adapter);
        // Gives the refresh layout the same list and adapter that the RecyclerView shows.
        mRefreshLayout.setData(recordList, adapter);

        noBankCardDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setTitle1("您还没有银行卡，请先添加银行卡！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            openActivity(BankCardActivity.class);
                        }
                    }
                });

        // Confirming starts applyPersonalAccount. On success that method re-runs
        // checkAccountStatus, so the next missing step can follow, for example signDialog on code
        // -3.
        openAccountDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("点击开户")
                .setTitle1("绑卡成功，请进行中金开户！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            applyPersonalAccount();
                        }
                    }
                });

        signDialog = new DisplayedDialog(getActivity())
                .setNegativeButton("取消")
                .setPositiveButton("确定")
                .setTitle1("请进行中金支付协议签署！")
                .setOnListener(new DisplayedDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            ZjSignActivity.start(getActivity());
                        }
                    }
                });

        PickerOptions builder = new PickerOptions(2);
        builder.context = getActivity();
        builder.textContentCancel = "取消";
        builder.timeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A future date is refused with a toast, and the field keeps its old text and tag.
                if (date.getTime() > System.currentTimeMillis()) {
                    showToast("选择的日期应小于当前时间");
                } else {
                    String dateStr = DateFormatter.format(date);
                    if (v instanceof TextView) {
                        ((TextView) v).setText(dateStr);
                        // The tag is set along with the text, so loadRecords sends exactly the
                        // date the user sees.
                        v.setTag(dateStr);

                        // Reloads from the start page only when both ends of the range are set. It
                        // uses the same refresh-then-load pair as initData.
                        if (mTvSelectFromTime.getTag() != null && mTvSelectToTime.getTag() != null) {
                            mRefreshLayout.setIsRefresh(true);
                            loadRecords(mRefreshLayout.getStart());
                        }
                    }
                }
            }
        };
        timePicker = new TimePickerView(builder);
        timePicker.setTitleText("请选择时间");

        // The defaults go into both text and tag, so a later loadRecords sends a range even if the
        // user never picks dates.
        mTvSelectFromTime.setText(DateFormatter.getDefaultFromDate());
        mTvSelectFromTime.setTag(DateFormatter.getDefaultFromDate());
        mTvSelectToTime.setText(DateFormatter.getDefaultToDate());
        mTvSelectToTime.setTag(DateFormatter.getDefaultToDate());
    }

    @Override
    public void initData() {
        mRefreshLayout.setIsRefresh(true);
        loadRecords(mRefreshLayout.getStart());
    }

    /**
     * Runs on every show, not just once. The three requests are independent and may answer in any
     * order, and event 2008 is posted right after they start, not after they finish.
     */
    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        checkAccountStatus();
        loadAccount();
        loadBankCard();

        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(2008));
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        back.setVisibility(View.GONE);

        // Refresh updates the balance and reloads records at page. Load-more requests only the
        // next page of records, because the balance does not depend on paging.
        mRefreshLayout.setOnMyRefreshLoadMoreListener(new MySmartRefreshLayout.OnMyRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout, int page) {
                loadAccount();
                loadRecords(page);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout, int page) {
                loadRecords(page);
            }
        });

        // Relies on the adapter created in initViews. A type 1 record opens bill details unless
        // recodeThirdDesc is "1", in which case the tap is ignored. Every other type opens cash
        // details. The record is passed as a Gson JSON string.
        adapter.setOnItemClickListener(new BillListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DataMap<String, Object> map) {
                if (map.getInteger("recodeType") == 1) {
                    if (map.getAllString("recodeThirdDesc").equals("1")) {
                        return;
                    }

                    BillDetailsActivity.start(getActivity(), new Gson().toJson(map));
                } else {
                    CashDetailsActivity.start(getActivity(), new Gson().toJson(map));
                }
            }
        });

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Fades the toolbar in as the app bar collapses. The offset i runs from 0 when
                // expanded to minus the total scroll range when collapsed, so alpha is |i| divided
                // by that range. For example, with a range of 300 and i = -150, the toolbar is
                // half opaque.
                toolbar.setBackgroundColor(ColorUtils.withAlpha(Color.parseColor("#273965"), Math.abs(i * 1.0f) / appBarLayout.getTotalScrollRange()));

            }
        });
    }


    /**
     * Each date view opens the shared picker for itself. The cash button runs its checks in order
     * and stops at the first failure. Identity not confirmed or not verified posts event 906. A
     * pay password that is empty or shorter than 6 characters opens the pay-password screen with
     * intentType 0. No bank card shows noBankCardDialog. A balance of zero or less shows a toast.
     * Otherwise the card is passed as JSON to the cash screen.
     */
    @OnClick({R.id.tv_cash, R.id.tv_selectfrom_time, R.id.tv_selectto_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_selectfrom_time:
                timePicker.show(mTvSelectFromTime);
                break;

            case R.id.tv_selectto_time:
                timePicker.show(mTvSelectToTime);
                break;

            case R.id.tv_cash:
                if (!loader.isConfirmStatus() || !loader.isVerifyIdentity()) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(906));
                    return;
                }

                if (TextUtils.isEmpty(Constant.mPreManager.getUserPayPwd()) || Constant.mPreManager.getUserPayPwd().length() < 6) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("intentType", 0);
                    openActivityWithBundle(SettingPayPwdActivity.class, mBundle);
                    break;
                }

                // bankCard holds the last loadBankCard answer, which onFragmentShow and event 201
                // trigger. Before the first answer it is null, so the dialog appears.
                if (bankCard != null) {
                    // The balance is parsed from the text that loadAccount writes into
                    // tvExchangeNum.
                    if (Double.valueOf(tvExchangeNum.getText().toString()) > 0) {
                        CashZjActivity.start(getActivity(), JsonUtils.toJson(bankCard));
                    } else {
                        showToast("余额不足以提现");
                    }

                } else {
                    noBankCardDialog.show();
                }
                break;
        }
    }

    /**
     * Posts a request for one page of records with recodeOwnerType 2. start is the page index and
     * rows is the layout's page size. Each tag gets day bounds appended: a from-tag D becomes "D
     * 00:00:00" and a to-tag E becomes "E 23:59:59", so both whole days are included. The bounds
     * are sent as createTime and updateTime.
     */
    private void loadRecords(int start) {
        HttpParams params = new HttpParams();
        params.put("page", start);
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("recodeOwnerType", 2);
        if (mTvSelectFromTime.getTag() != null) {
            params.put("createTime", mTvSelectFromTime.getTag() + " 00:00:00");
        }
        if (mTvSelectToTime.getTag() != null) {
            params.put("updateTime", mTvSelectToTime.getTag() + " 23:59:59");
        }
        ((PostRequest) OkGo.post("http://api.example/order/api/v1/tmsAccount/queryRecodeList")
                .params(params))
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), true) {
                    // Both failure paths stop the refresh indicator and show the error layout.
                    @Override
                    public void onCodeError(int errorcode, String msg) {
                        super.onCodeError(errorcode, msg);
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showErrorLayout();
                    }

                    @Override
                    public void onToast(String toastStr) {
                        super.onToast(toastStr);
                        mRefreshLayout.finishLoading();
                        statusLayoutManager.showErrorLayout();
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                        // ReturnUtil receives the response together with the refresh layout, the
                        // status manager and the shared recordList, and applies the page to them.
                        ReturnUtil.manageSuccess(getActivity(), response,
                                mRefreshLayout, statusLayoutManager, recordList);
                    }
                });
    }

    /**
     * Fetches the first page of the user's bound bank cards and keeps only
     * the first card. An empty or null list clears bankCard.
     */
    private void loadBankCard() {
        // Always requests page 0 with the layout's page size, apart from the record list's paging,
        // and keeps only the first card.
        HttpParams params = new HttpParams();
        params.put("page", 0);
        params.put("rows", mRefreshLayout.getPageNum());
        params.put("userId", loader.getUserId());
        ((GetRequest) OkGo.get("http://api.example/user/v1/tmsUserBindBanks/list")
                .params(params))
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(getActivity(), false) {
                    // Both error overrides only defer to the superclass, so a failed request keeps
                    // the previous bankCard.
                    @Override
                    public void onCodeError(int errorcode, String msg) {
                        super.onCodeError(errorcode, msg);
                    }

                    @Override
                    public void onToast(String toastStr) {
                        super.onToast(toastStr);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                        List<DataMap<String, Object>> list = response.body().getData().getList();
                        if (list != null && list.size() > 0) {
                            bankCard = list.get(0);
                        } else {
                            bankCard = null;
                        }
                    }
                });
    }

    /**
     * Posts accountType as the string "2" and fills in the balance and the two bill counts. Errors
     * only defer to the superclass and leave the old values on screen.
     */
    private void loadAccount() {
        HttpParams params = new HttpParams();
        params.put("accountType", "2");
        ((PostRequest) OkGo.post("http://api.example/order/api/v1/tmsAccount/queryAccount").
                params(params)).execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(getActivity(), true) {
            @Override
            public void onCodeError(int errorcode, String msg) {
                super.onCodeError(errorcode, msg);

            }

            @Override
            public void onToast(String toastStr) {
                super.onToast(toastStr);
            }

            @Override
            public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                DataMap<String, Object> dataMap = response.body().getData();
                if (dataMap != null) {
                    tvExchangeNum.setText(dataMap.getDoubleDecimalString("balance"));
                    mTvMouthCount.setText("" + dataMap.getInteger("monthTotalBill"));
                    mTvAllCount.setText("" + dataMap.getInteger("totalBill"));
                }
            }
        });
    }

    /**
     * Reports the payment account state only through error codes: -1 shows noBankCardDialog, -2
     * shows openAccountDialog and -3 shows signDialog. Other codes are dropped because
     * super.onCodeError is not called. A successful response does nothing.
     */
    private void checkAccountStatus() {
        HttpParams params = new HttpParams();
        params.put("userId", Constant.mPreManager.getUserId());
        params.put("ownerType", 2);
        ((GetRequest) OkGo.get("http://api.example/pay/v1/cpcn/pub/checkPersonAccountOrCard")
                .params(params))
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), false) {
                    @Override
                    public void onCodeError(int errorcode, String msg) {
                        if (errorcode == -1) {
                            noBankCardDialog.show();
                        } else if (errorcode == -2) {
                            openAccountDialog.show();
                        } else if (errorcode == -3) {
                            signDialog.show();
                        }
                    }

                    @Override
                    public void onToast(String toastStr) {
                        showToast(toastStr);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {

                    }
                });
    }

    /**
     * Requests a personal payment account for the stored user id. On success it re-runs
     * checkAccountStatus and then shows the server message. A failure only shows a toast.
     */
    private void applyPersonalAccount() {
        HttpParams params = new HttpParams();
        params.put("userId", Constant.mPreManager.getUserId());
        ((GetRequest) OkGo.get("http://api.example/pay/v1/cpcn/pub/personalApply")
                .params(params))
                .execute(new JsonCallback<QueryMsg<Object>>(getActivity(), false) {
                    @Override
                    public void onCodeError(int errorcode, String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onToast(String toastStr) {
                        showToast(toastStr);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        checkAccountStatus();
                        showToast(msg);
                    }
                });
    }

    /**
     * Runs on the main thread. Code 200 asks the refresh layout to refresh and 201 reloads the
     * bank card. Other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        switch (message.getCode()) {
            case 200:
                mRefreshLayout.autoRefresh();
                break;
            case 201:
                loadBankCard();
                break;
        }
    }

    /**
     * Bound in onCreateView to the view that super returns, and released in onDestroyView after
     * super runs.
     */
    Unbinder unbinder2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder2.unbind();
    }

}
