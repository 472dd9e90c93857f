/*
 * Runs a two-step phone-number change, each step a separate instance of this screen chosen by the
 * "intentType" extra. In step 0 the user verifies the current number with an SMS code, and success
 * reopens the screen in step 1. In step 1 the new number and its code are submitted; success logs
 * out and saves the new number in stored preferences. A 60-second countdown, started only after
 * the SMS request succeeds, sets the counting flag that blocks repeat code requests.
 */
package com.my.freight.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;

import common.LogoutEvent;

import http.request.JsonCallback2;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.util2.StringFormatter;

import view.EditTextPhone;

import widget.CommonToolbar;

public class SettingPhoneActivity extends BaseActivity {

    @BindView(R.id.ctl_bar)
    CommonToolbar ctlBar;
    @BindView(R.id.tv_setting_phone)
    TextView tvSettingPhone;
    @BindView(R.id.et_setting_phone)
    EditTextPhone etSettingPhone;
    @BindView(R.id.et_setting_verify)
    EditText etSettingVerify;
    @BindView(R.id.tv_setting_phone_verify)
    TextView tvSettingPhoneVerify;
    @BindView(R.id.tv_verify_code)
    TextView tvVerifyCode;
    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * Flow step: 0 verifies the current number and 1 submits the new one. It picks the labels in
     * initPage and the parameter name in updatePhone.
     */
    private int intentType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_phone_now;
    }

    @Override
    public void initPage() {
        // A missing key reads as 0. Values other than 0 or 1 keep the layout's own labels and
        // hints.
        intentType = getIntent().getExtras().getInt("intentType");
        if (intentType == 0) {
            ctlBar.setTitle("验证当前手机号");
            btnNext.setText("下一步");
            tvSettingPhone.setText("手机号");
            etSettingPhone.setHint("请输入手机号");
        } else if (intentType == 1) {
            ctlBar.setTitle("验证新手机号");
            btnNext.setText("确定");
            tvSettingPhone.setText("新手机号");
            etSettingPhone.setHint("请输入新手机号");
        }
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @OnClick({R.id.tv_setting_phone_verify, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setting_phone_verify:
                // While the countdown runs, taps only show a toast. Otherwise a non-empty phone
                // field triggers the SMS request.
                if (counting) {
                    showToast("验证码已发送");
                } else if (!StringFormatter.checkEmpty(etSettingPhone)) {
                    requestSmsCode(etSettingPhone.getPhoneText());
                }
                break;
            case R.id.btn_next:
                // Phone and code must both be non-empty; no other local check runs before
                // updatePhone.
                if (StringFormatter.checkEmpty(etSettingPhone)) {
                    break;
                }
                if (StringFormatter.checkEmpty(etSettingVerify)) {
                    break;
                }
                updatePhone(intentType);
                break;
            default:
                break;
        }
    }

    /**
     * Counts down 60 seconds in one-second ticks, showing whole seconds left (l = 7,900 shows
     * "7S"). The first tick sets counting, and onFinish clears it and restores the label.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            counting = true;
            tvSettingPhoneVerify.setText(l / 1000 + "S");
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            counting = false;
            tvSettingPhoneVerify.setText("获取验证码");
        }
    };

    private boolean counting;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        counting = false;
    }


    /**
     * Error and failure callbacks cancel the countdown, and both success callbacks, the no-data
     * case included, start it. The resend lock therefore begins only after the server has accepted
     * the request.
     */
    private void requestSmsCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);

        PostRequest<QueryMsg<String>> req = OkGo.post("http://server.example/auth/v1/sms/code");
        req.params(params).execute(new JsonCallback2<QueryMsg<String>>(this, true) {

            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                showToast(msg);
                countDownTimer.cancel();
            }

            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
                showToast(msg);
                countDownTimer.cancel();
            }

            @Override
            public void onNoData(Response<QueryMsg<String>> response, String msg) {
                super.onNoData(response, msg);
                showToast(msg);
                countDownTimer.start();
            }

            @Override
            public void onSuccessData(Response<QueryMsg<String>> response, String msg) {
                showToast(msg);
                countDownTimer.start();
            }
        });
    }

    /**
     * Type 0 posts oldUserMobile plus code, and type 1 posts newUserMobile plus code. Any other
     * type posts only the code.
     */
    private void updatePhone(int type) {
        HttpParams params = new HttpParams();
        if (type == 0) {
            params.put("oldUserMobile", etSettingPhone.getPhoneText());
        } else if (type == 1) {
            params.put("newUserMobile", etSettingPhone.getPhoneText());
        }
        params.put("code", etSettingVerify.getText().toString().trim());

        PostRequest<QueryMsg<HashMap<String, Object>>> req = OkGo.post("http://server.example/user/v1/tmsUser/updateUserMobile");
        req.params(params).execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(this, true) {

            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
                showToast(msg);
            }

            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
                showToast(msg);
            }

            // A reply without data is treated like onSuccessData, with the same step handling.
            @Override
            public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                super.onNoData(response, msg);
                // A successful step 0 opens a fresh instance in step 1 and finishes this one.
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentType", 1);
                    openActivityWithBundle(SettingPhoneActivity.class, bundle);
                    finish();
                }
                // logout() only queues its request, so the new mobile is saved before the logout
                // response is handled.
                if (type == 1) {
                    // 登出
                    logout();
                    // 更新保存过的手机号
                    Constant.mPreManager.setUserMobile(etSettingPhone.getPhoneText());
                }
                showToast(msg);
            }

            @Override
            public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentType", 1);
                    openActivityWithBundle(SettingPhoneActivity.class, bundle);
                    finish();
                }
                if (type == 1) {
                    // 登出
                    logout();
                    // 更新保存过的手机号
                    Constant.mPreManager.setUserMobile(etSettingPhone.getPhoneText());
                }
                showToast(msg);
            }
        });
    }

    /**
     * Sends a GET logout request. Only the success and no-data callbacks clear stored preferences,
     * post LogoutEvent -99 on the default EventBus and finish the screen. On errors, only the base
     * class handling runs, and the screen stays open.
     */
    private void logout() {
        OkGo.<QueryMsg<HashMap<String, Object>>>get("http://server.example/auth/v1/logout")
                .execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(this, false) {

            @Override
            public void onCodeError(int code, String msg) {
                super.onCodeError(code, msg);
            }

            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
            }

            @Override
            public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                super.onNoData(response, msg);
                Constant.mPreManager.clear();
                EventBus.getDefault().post(new LogoutEvent(-99));
                finish();
            }

            @Override
            public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                Constant.mPreManager.clear();
                EventBus.getDefault().post(new LogoutEvent(-99));
                finish();
            }
        });
    }
}
