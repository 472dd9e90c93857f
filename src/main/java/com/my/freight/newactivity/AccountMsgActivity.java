/*
 * Shows the user's settlement account. start() opens the screen, and initPage() posts accountType
 * "2" to the account query endpoint. The JSON callback fills three lines: the name from the
 * locally stored ID name, a masked bank card alias from the response data, and the opening time
 * from the response data. Nothing is cached, so each call to initPage() sends a new request.
 */
package com.my.freight.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;

import common.DataMap;

import http.request.JsonCallback;
import http.model.QueryMsg;
import http.utils.Constant;

import widget.CommonToolbar;

public class AccountMsgActivity extends BaseActivity {
    @BindView(R.id.ctr)
    CommonToolbar ctr;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bank_card_code)
    TextView tvBankCardCode;
    @BindView(R.id.tv_time)
    TextView tvTime;

    public AccountMsgActivity() {
    }

    public int getLayoutId() {
        return R.layout.activity_account_msg;
    }

    public void initViews() {
    }

    /**
     * Static launcher that starts this screen from the given activity with a bare intent, so the
     * screen needs no extras.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity,AccountMsgActivity.class);
        activity.startActivity(intent);
    }

    public void initPage() {
        this.loadAccount();
    }

    protected void initData() {
    }

    protected boolean usesEventBus() {
        return false;
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * The account type is fixed to "2". The callback is built with this activity and true, and its
     * code-error and toast hooks only pass through to JsonCallback.
     */
    private void loadAccount() {
        HttpParams params = new HttpParams();
        params.put("accountType", "2");
        OkGo.<QueryMsg<DataMap<String,Object>>>post("https://logistics-api.example/order/api/v1/tmsAccount/queryAccount")
                .params(params).execute(new JsonCallback<QueryMsg<DataMap<String,Object>>>(this, true) {
            @Override
            public void onCodeError(int code, String message) {
                super.onCodeError(code, message);
            }

            @Override
            public void onToast(String message) {
                super.onToast(message);
            }

            @Override
            public void onResponseMsg(Response<QueryMsg<DataMap<String,Object>>> response, String message) {
                DataMap<String,Object> data = (response.body()).getData();
                // When the body carries no data, none of the three text views is touched, so they
                // keep what the layout gave them.
                if (data != null) {
                    // The name does not come from the response; it is read from the stored
                    // preferences on Constant.mPreManager.
                    tvName.setText("姓名：" + Constant.mPreManager.getIdName());

                    // show only the first and last four digits of the card number
                    String allString = data.getAllString("bankAccountAlias");
                    // An alias shorter than four characters is shown as it is; with
                    // exactly four to seven the head and tail overlap, e.g. "12345678" shows as
                    // "1234 **** **** 5678".
                    if (allString.length() >= 4) {
                        // Takes characters 0 to 3 and the last four, for example "6222001234"
                        // becomes "6222 **** **** 1234".
                        tvBankCardCode.setText(allString.substring(0,4)+" **** **** "+allString.substring(allString.length()-4,allString.length()));
                    } else {
                        tvBankCardCode.setText(allString);
                    }

                    // The opening time is shown exactly as the server's jdFinishTime string, with
                    // no date formatting.
                    tvTime.setText("开户时间：" + data.getAllString("jdFinishTime"));
                }

            }
        });
    }
}
