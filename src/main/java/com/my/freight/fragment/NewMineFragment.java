package com.my.freight.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.activity.ApplyRedPackActivity;
import com.my.freight.activity.ApplyStatusActivity;
import com.my.freight.activity.AttestationIdActivity;
import com.my.freight.activity.BankCardActivity;
import com.my.freight.activity.CommWebViewActivity;
import com.my.freight.activity.SettingActivity;
import com.my.freight.base.BaseFragment;
import com.my.freight.carcaptain.activity.MotorcadeActivity;
import com.my.freight.carcaptain.activity.QRCoodActivity;
import com.my.freight.message.activity.MessageArrayActivity;
import com.my.freight.newactivity.AccountMsgActivity;
import com.my.freight.newactivity.AdviceActivity;
import com.my.freight.newactivity.MyCarActivity2;
import com.my.freight.newactivity.MyCarSourceActivity;
import com.my.freight.newactivity.MyCommentActivity;
import com.my.freight.text.TextCarryActivity;

import common.DataMap;
import common.EventMessage;

import db.MessageDatabase;

import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.ListInfo;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.ViewUtils;

import view.CircleImage;
import view.dialog.DisplayedDialog;
import view.dialog.TitleImageDialog;

/**
 * Runs the "mine" profile page. It shows the user's name and identity-verification state and a red
 * dot for unread messages, and routes taps on its entries to other screens or dialogs. The dialogs
 * are built once in initViews and reused by the click handler and the bank-card query. userInfo is
 * supplied from outside through setUserInfo and decides which red-packet screen or dialog opens.
 * Two EventBus subscribers refresh the verification text, name and red dot when matching events
 * arrive. refreshRedDot reads unreadManager, so initViews must run before initData.
 */
public class NewMineFragment extends BaseFragment {
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.iv_header)
    CircleImage ivHeader;
    @BindView(R.id.iv_red_icon)
    ImageView ivRedIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.cv)
    CardView cv;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_source)
    TextView tvSource;
    @BindView(R.id.tv_advise)
    TextView tvAdvise;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_motorcade)
    TextView mTvMotorcade;
    @BindView(R.id.tv_contract_packet)
    TextView mTvContract;
    @BindView(R.id.tv_text)
    TextView mTvText;

    /**
     * Registration data pushed in through setUserInfo. It may still be null when the red-packet
     * entry is tapped, and that case opens a blank application form.
     */
    DataMap userInfo;

    TitleImageDialog serviceDialog;

    private MessageDatabase unreadManager;

    public void setUserInfo(DataMap userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_mine;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        // Singleton message store that refreshRedDot queries for the unread count.
        unreadManager = MessageDatabase.getInstance(getActivity());

       // Built once per view creation and reused; the submitted dialog's listener ignores both
       // buttons, so closing just dismisses. Confirming the approved one opens the claim screen.
       submittedDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("知道了").setTitle1("已提交：已提交税务登记，请等待审核").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(android.app.Dialog dialog, boolean confirm) {

            }
        });
        // This dialog is shown only from the red-packet branches where userInfo is non-null, so
        // confirming always has data to serialize for ApplyStatusActivity.
        approvedDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("知道了").setTitle1("审核通过：税务登记已通过").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(android.app.Dialog dialog, boolean confirm) {
                if (confirm) {
                    ApplyStatusActivity.startWithStatus(getActivity(), JsonUtils.toJson(userInfo));
                }
            }
        });
        // Shown by loadBankCards when the query returns no cards; confirming leads the user to
        // BankCardActivity to add one.
        noBankCardDialog = new DisplayedDialog(getActivity()).setNegativeButton("取消").setPositiveButton("确定").setTitle1("您还没有银行卡，或者审核状态未通过，请检查银行卡！").setOnListener(new DisplayedDialog.OnCloseListener() {
            @Override
            public void onClick(android.app.Dialog dialog, boolean confirm) {
                if (confirm){
                    openActivity(BankCardActivity.class);
                }
            }
        });

        /**
         * 客服电话
         */
        serviceDialog = new TitleImageDialog(getActivity()).setPositiveButton("联系客服").setTitleImage(R.mipmap.hour_icon).setOnListener(new TitleImageDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call; the service number is read when the user confirms, not when
                    // the dialog is built.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + Constant.mPreManager.getServiceTel());
                    intent.setData(data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Sets the initial red dot and verification text; both are refreshed again later by the
        // EventBus handlers.
        refreshRedDot();
        showVerifyStatus();
        // tv_text is hidden here, so its click case only runs if something makes the view visible
        // again.
        mTvText.setVisibility(View.GONE);
        // The contract entry appears only when a contract path has been stored; an empty path
        // hides it.
        if (!Constant.mPreManager.getContractPath().isEmpty()) {
            mTvContract.setVisibility(View.VISIBLE);
        } else {
            mTvContract.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // TextUtils.isEmpty treats null and "" alike, so a user without an ID name falls back to
        // the account user name; this runs on every resume to pick up renames.
        tvName.setText(TextUtils.isEmpty(loader.getIdName()) ? loader.getUserName() : loader.getIdName());
    }

    public void showVerifyStatus() {
        // Both flags must be true to show "verified". For example, a verified identity whose
        // confirm status is still false shows the "unverified" text and icon.
        if (loader.isVerifyIdentity() && loader.isConfirmStatus()) {
            tvInfo.setText("身份信息");
            tvPhone.setText("已认证");
            // setCompoundDrawables draws nothing unless the drawable has bounds, hence the helper
            // that loads it with bounds set.
            tvPhone.setCompoundDrawables(ViewUtils.loadDrawableWithBounds(getActivity(), R.mipmap.mine_verify_true), null, null, null);
        } else {
            tvInfo.setText("身份认证");
            tvPhone.setText("未认证");
            tvPhone.setCompoundDrawables(ViewUtils.loadDrawableWithBounds(getActivity(), R.mipmap.mine_verify_un), null, null, null);
        }
    }

    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        // Posts EventMessage 2008 every time the page becomes visible, not only on first creation.
        EventBus.getDefault().post(new EventMessage(2008));
    }

    @OnClick({R.id.iv_qr, R.id.iv_notice, R.id.tv_info, R.id.tv_car, R.id.tv_comment, R.id.tv_source, R.id.tv_motorcade, R.id.tv_advise, R.id.tv_setting, R.id.tv_call_me,
            R.id.tv_contract_packet, R.id.tv_bank_list, R.id.tv_text, R.id.tv_account_msg, R.id.tv_red_packet
    })
    public void onViewClicked(View view) {
        // All listed ids share this handler; an id missing from the @OnClick list never reaches
        // the switch.
        switch (view.getId()) {
            case R.id.iv_qr:
                QRCoodActivity.start(getActivity());
                break;
            case R.id.iv_notice:
                MessageArrayActivity.start(getActivity());
                break;
            case R.id.tv_info:
                AttestationIdActivity.start(getActivity());
                break;
            case R.id.tv_car:
                openActivity(MyCarActivity2.class);
                break;
            case R.id.tv_comment:
                openActivity(MyCommentActivity.class);
                break;
            case R.id.tv_source:
                MyCarSourceActivity.start(getActivity());
                break;

//            红包注册
            case R.id.tv_red_packet:
                // Chooses by registrationStatus: null userInfo gives a blank form, -1 gives the
                // form prefilled with userInfo as JSON, 1 gives the submitted dialog, and 2 or any
                // other value, such as 0, gives the approved dialog.
                if (userInfo == null) {
                    ApplyRedPackActivity.start(getActivity());
                } else if (userInfo.getInteger("registrationStatus") == -1) {
                    //                未认证，跳转表单界面
                    ApplyRedPackActivity.startWithData(getActivity(), JsonUtils.toJson(userInfo));
                } else if (userInfo.getInteger("registrationStatus") == 1) {
                    submittedDialog.show();
                } else if (userInfo.getInteger("registrationStatus") == 2) {
                    approvedDialog.show();
                } else {
                    approvedDialog.show();
                }

                break;

//            合同
            case R.id.tv_contract_packet:
                CommWebViewActivity.viewLocalContract(getActivity(), true, Constant.mPreManager.getContractPath());
                break;

            case R.id.tv_bank_list:
                // Same two flags as showVerifyStatus; an unverified user causes EventMessage 906
                // to be posted instead of opening the card list.
                if (loader.isConfirmStatus() && loader.isVerifyIdentity()) {
                    openActivity(BankCardActivity.class);
                } else {
                    EventBus.getDefault().post(new EventMessage(906));
                }
                break;

            case R.id.tv_account_msg:
                // The account-message screen opens only after the server confirms at least one
                // bound card; the decision happens in loadBankCards' callback.
                loadBankCards();
                break;

            case R.id.tv_motorcade:
                MotorcadeActivity.start(getActivity());
                break;

            case R.id.tv_advise:
                openActivity(AdviceActivity.class);
                break;

            case R.id.tv_setting:
                Bundle bundle = new Bundle();
                // SettingActivity receives type "1" from this page through the bundle.
                bundle.putString("type", "1");
                openActivityWithBundle(SettingActivity.class, bundle);
                break;

            case R.id.tv_call_me:
                // The message is rebuilt on each tap so the dialog shows the service number stored
                // at that moment.
                serviceDialog.setMessage1("服务热线-" + Constant.mPreManager.getServiceTel());
                serviceDialog.show();
                break;
            case R.id.tv_text:
                TextCarryActivity.start(getActivity());
                break;
        }
    }

    //    银行卡列表
    private void loadBankCards() {
        // Only whether any card exists matters, so the query asks for page 1 with 1 row, filtered
        // to cards whose bandBankStatus and jdBindStatus are 1 for the current user.
        HttpParams params = new HttpParams();
        params.put("page", 1);
        params.put("rows", 1);
        params.put("bandBankStatus", 1);
        params.put("jdBindStatus", 1);
        params.put("userId", loader.getUserId());
        OkGo.<QueryMsg<ListInfo<DataMap>>>get("https://freight.example/user/v1/tmsUserBindBanks/list").params(params).execute(new JsonCallback<QueryMsg<ListInfo<DataMap>>>(getActivity(), true) {

            @Override
            public void onCodeError(int errorCode, String msg) {
                super.onCodeError(errorCode, msg);
            }

            @Override
            public void onToast(String s) {
                super.onToast(s);
            }

            @Override
            public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap>>> response, String json) {
                // A null or empty list both count as having no card and show noBankCardDialog.
                List<DataMap> list = response.body().getData().getList();
                if (list != null && list.size() > 0) {
                    AccountMsgActivity.start(getActivity());
                } else {
                    noBankCardDialog.show();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage msg) {
        // Only code 2009 is handled; it refreshes the verification text and name with the same
        // fallback that onResume uses.
        if (msg.getCode() == 2009) {
            showVerifyStatus();
            tvName.setText(TextUtils.isEmpty(loader.getIdName()) ? loader.getUserName() : loader.getIdName());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String msg) {
        // Any other string posted on the bus is ignored here.
        if (msg.equals("notification")) {
            refreshRedDot();
        }
    }

    private void refreshRedDot() {
        // The unread count is keyed by the user id turned into a string; any count above zero
        // shows the dot, and zero hides it.
        if (unreadManager.getUnreadCount("" + Constant.mPreManager.getUserId()) > 0)
            ivRedIcon.setVisibility(View.VISIBLE);
        else
            ivRedIcon.setVisibility(View.GONE);
    }


//    已提交
    DisplayedDialog submittedDialog;
//    审核通过
    DisplayedDialog approvedDialog;
//    无银行卡无认证
    DisplayedDialog noBankCardDialog;
}
