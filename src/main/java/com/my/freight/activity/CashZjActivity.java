/*
 * Runs a withdrawal screen that shows the account balance, a target bank card and an amount field,
 * and submits a withdrawal after a payment-password prompt. The balance request writes the balance
 * into tvCashExchange. It also stores balance and accountId back into the launching Intent's
 * extras, which the amount check, the fill-all button and withdraw later read. The chosen card's
 * bindId lives in cashBank's view tag, which is set from the "hashmap" extra, from the first card
 * in the bank list, or from the BankCardActivity result. The submit button checks the card, the
 * amount, the password setup and the balance before opening the password dialog, whose callback
 * calls withdraw.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import common.DataMap;
import common.EventMessage;

import app.util.ViewUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;

import http.model.ListInfo;
import http.model.QueryMsg;
import http.request.JsonCallback;
import http.request.JsonUtils;
import http.utils.Constant;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import view.CommonSettingView;
import view.dialog.DisplayedDialog;
import view.dialog.InputPasswordDialog;

public class CashZjActivity extends BaseActivity {
    @BindView(R.id.cash_bank)
    CommonSettingView cashBank;
    @BindView(R.id.tv_char)
    TextView tvChar;
    @BindView(R.id.et_cash_price)
    EditText etCashPrice;
    @BindView(R.id.tv_cash_exchange_h)
    TextView tvCashHint;
    @BindView(R.id.tv_cash_exchange)
    TextView tvCashExchange;
    @BindView(R.id.tv_cash_all)
    TextView tvCashAll;
    @BindView(R.id.btn_cash)
    Button btnCash;
    /**
     * Holds the first card returned by loadBankList; the submission itself reads the bindId from
     * cashBank's tag, not from this field.
     */
    DataMap<String, Object> selectedBank;
    /**
     * Built once in initViews and reused for every submit click.
     */
    InputPasswordDialog passwordDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    public void initViews() {
        // The balance request is asynchronous. Until it answers, tvCashExchange holds no parsable
        // balance, and the "balance" and "accountId" extras hold only what the launcher supplied.
        loadAccountBalance();
        passwordDialog = new InputPasswordDialog(this).setTitle1("请输入密码").setOnListener(new InputPasswordDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, String inputString) {
                // The amount is read from the field when the password is entered, not when the
                // button was clicked, so edits made while the dialog is open are what gets sent;
                // the click handler has already rejected an empty field.
                withdraw(Double.valueOf(ViewUtils.getTrimmedText(etCashPrice)), inputString);
            }
        });
    }

    @Override
    public void initPage() {
        // A card passed through start() as JSON is shown directly, and the bank list request is
        // skipped.
        if (getIntent().getStringExtra("hashmap") != null) {
            DataMap<String, Object> hashmap = JsonUtils.fromJson(getIntent().getStringExtra("hashmap"), new TypeToken<DataMap<String, Object>>() {
            }.getType());
            cashBank.getIvSetting().setImageResource(R.mipmap.cash_bank);
            cashBank.getTxtName().setText(hashmap.getAllString("bankName"));
            cashBank.getRightName().setText(hashmap.getAllString("bindBankAccount"));
            // bindId becomes the tag that the submit check and withdraw both depend on.
            cashBank.setTag(hashmap.getInteger("bindId"));
        } else {
            // With no card passed in, the first bound card from the server becomes the default.
            loadBankList();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        etCashPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Compares against the balance as displayed; for example, a balance of
                    // "100.00" and an input of "150" turns the hint red, while "80" restores the
                    // normal grey hint.
                    double maxValue = Double.valueOf(tvCashExchange.getText().toString());
                    if (Double.valueOf(s.toString()) > maxValue) {
                        tvCashHint.setText("输入金额超过余额");
                        tvCashHint.setTextColor(getResources().getColor(R.color.red));
                    } else {
                        tvCashHint.setText("可用余额￥");
                        tvCashHint.setTextColor(getResources().getColor(R.color.black_666));
                    }
                } catch (Exception e) {
                    tvCashHint.setText("可用余额￥");
                    tvCashHint.setTextColor(getResources().getColor(R.color.black_666));
                }
            }
        });
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @OnClick({R.id.cash_bank, R.id.tv_cash_all, R.id.btn_cash})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cash_bank:
                // Request code 1006 is the one onActivityResult matches to read the chosen card.
                BankCardActivity.startForResult(this, 1, 1006);
                break;
            case R.id.tv_cash_all:
                // Copies the balance string saved by loadAccountBalance, so the amount becomes the
                // full available balance; setting the text also runs the text watcher.
                etCashPrice.setText(getIntent().getStringExtra("balance"));
                break;
            case R.id.btn_cash:
                // A null tag means no card has been passed in, listed or picked yet.
                if (cashBank.getTag() == null) {
                    showToast("请选择提现到的银行卡");
                    return;
                }
                if (TextUtils.isEmpty(etCashPrice.getText().toString().trim())) {
                    showToast("请输入提现金额");
                    return;
                }
                // If the stored payment password is empty or shorter than six characters, the user
                // is sent to set one instead of being prompted, and the withdrawal stops here.
                if (TextUtils.isEmpty(Constant.mPreManager.getUserPayPwd()) || Constant.mPreManager.getUserPayPwd().length() < 6) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentType", 0);
                    openActivityWithBundle(SettingPayPwdActivity.class, bundle);
                    return;
                }
                //判断余额
                try {
                    double maxValue = Double.valueOf(tvCashExchange.getText().toString());
                    if (Double.valueOf(etCashPrice.getText().toString()) > maxValue) {
                        showToast("提现金额大于余额，不允许提现");
                        return;
                    }
                } catch (Exception e) {
                }
                passwordDialog.show();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that does not return RESULT_OK leaves the current card unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1006:
                    // The picker returns the card as JSON under "bankmap", with the same keys that
                    // initPage reads from the "hashmap" extra.
                    DataMap<String, Object> hashmap = JsonUtils.fromJson(data.getStringExtra("bankmap"), new TypeToken<DataMap<String, Object>>() {
                    }.getType());
                    cashBank.getIvSetting().setImageResource(R.mipmap.cash_bank);
                    cashBank.getTxtName().setText(hashmap.getAllString("bankName"));
                    cashBank.getRightName().setText(hashmap.getAllString("bindBankAccount"));
                    cashBank.setTag(hashmap.getInteger("bindId"));
                    break;
            }
        }
    }

    //立即提现
    private void withdraw(double money, String pwd) {
        HttpParams httpParams = new HttpParams();
        // accountId comes from the extra written by loadAccountBalance.
        httpParams.put("accountId", getIntent().getStringExtra("accountId"));
        // The cast unboxes the Integer stored by setTag; the submit click reaches this point only
        // when the tag is non-null.
        httpParams.put("bindId", (int) cashBank.getTag());
        httpParams.put("amount", money);
        httpParams.put("pwd", pwd);
        httpParams.put("remark", "提现");
        ((PostRequest) OkGo.post("http://freight-app.example/pay/v1/cpcn/pub/Withdraw").params(httpParams))
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }

                    @Override
                    public void onToast(String errormsg) {
                        super.onToast(errormsg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        final DataMap<String, Object> stringObjectDataMap = response.body().getData();
                        // The server message becomes the dialog title. The listener ignores
                        // confirm, so either button posts EventMessage code 200 and closes the
                        // screen.
                        new DisplayedDialog(CashZjActivity.this).setNegativeButton("取消")
                                .setPositiveButton("我知道了").setTitle1(msg).setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                EventBus.getDefault().post(new EventMessage(200));
                                finish();
                            }
                        }).show();
                    }
                });
    }

    //获取账户余额
    private void loadAccountBalance() {
        HttpParams params = new HttpParams();
        params.put("accountType", "2");
        ((PostRequest) OkGo.post("http://freight-app.example/order/api/v1/tmsAccount/queryAccount").params(params))
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }

                    @Override
                    public void onToast(String errormsg) {
                        super.onToast(errormsg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        // A null data payload leaves the balance view and the extras untouched,
                        // which keeps the amount check on its parse-failure path.
                        DataMap<String, Object> data = response.body().getData();
                        if (data != null) {
                            // The same formatted string goes to the view and to the extra, so the
                            // fill-all button and the balance comparison see identical values.
                            tvCashExchange.setText(data.getDoubleDecimalString("balance"));
                            getIntent().putExtra("balance", data.getDoubleDecimalString("balance"));
                            getIntent().putExtra("accountId", data.getAllString("accountId"));
                        }
                    }
                });
    }

    //查询银行卡列表
    private void loadBankList() {
        HttpParams params = new HttpParams();
        // Only the first page of up to 10 cards is fetched, because only the first entry is used.
        params.put("page", 0);
        params.put("rows", 10);
        params.put("userId", loader.getUserId());
        ((GetRequest) OkGo.get("http://freight-app.example/user/v1/tmsUserBindBanks/list").params(params))
                .execute(new JsonCallback<QueryMsg<ListInfo<DataMap<String, Object>>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                    }

                    @Override
                    public void onToast(String errormsg) {
                        super.onToast(errormsg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<ListInfo<DataMap<String, Object>>>> response, String msg) {
                        List<DataMap<String, Object>> lists = response.body().getData().getList();
                        // An empty or null list leaves cashBank without a tag, so a submit click
                        // asks the user to choose a card.
                        if (lists != null && lists.size() > 0) {
                            selectedBank = lists.get(0);
                            cashBank.getIvSetting().setImageResource(R.mipmap.cash_bank);
                            cashBank.getTxtName().setText(selectedBank.getAllString("bankName"));
                            cashBank.getRightName().setText(selectedBank.getAllString("bindBankAccount"));
                            cashBank.setTag(selectedBank.getInteger("bindId"));
                        }
                    }
                });
    }

    /**
     * 启动
     */
    public static void start(Activity activity, String json) {
        // The JSON should be a card map with bankName, bindBankAccount and bindId, since initPage
        // reads those keys.
        Intent intent = new Intent(activity, CashZjActivity.class);
        intent.putExtra("hashmap", json);
        activity.startActivity(intent);
    }

}
