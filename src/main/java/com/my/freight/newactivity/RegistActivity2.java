/*
 * A registration screen that collects a phone number, an SMS code and a password typed twice.
 * Tapping send-code posts the phone number to the SMS endpoint. On success it starts a 60-second
 * countdown that keeps the button disabled and shows the seconds left. Tapping register checks the
 * fields in a fixed order, then posts mobile, pwd and code to the car-owner register endpoint. On
 * a response it saves the phone number to Constant.mPreManager and closes the screen. Both
 * password fields show a live icon for whether PasswordFormat.isValid accepts them. The view
 * fields are filled in by RegistActivity2_ViewBinding.
 */
package com.my.freight.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseToolbarActivity;

import app.util.PasswordFormat;
import app.util.ViewUtils;

import app.util2.StringFormatter;

import http.request.JsonCallback;
import http.request.JsonCallback2;
import http.model.QueryMsg;
import http.utils.Constant;

import view.EditTextPhone;

public class RegistActivity2 extends BaseToolbarActivity {
    @BindView(R.id.ed_tel)
    EditTextPhone edTel;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.ed_password2)
    EditText edPassword2;
    @BindView(R.id.tv_regist)
    TextView tvRegist;

    /**
     * Runs for 60000 ms and ticks every 1000 ms. The label uses integer division, so a tick with
     * 45300 ms left shows "(45)".
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvSendCode.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            // Disabling on every tick keeps the button from firing another code request while the
            // countdown runs.
            tvSendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            // Restores the label and re-enables the button so the user can ask for a new code.
            countDownTimer.cancel();
            tvSendCode.setText("获取验证码");
            tvSendCode.setEnabled(true);
        }
    };

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_regist2;
    }

    @Override
    public void initViews() {
        super.initViews();
        applyStatusBarPadding(toolbar);
        setToolbarBackground(R.color.white);
        setToolbarTitle("注册");
    }

    @Override
    public void initView() {
    }

    @Override
    protected void initData() {
        super.initData();

        //配置输入框-密码
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PasswordFormat.isValid(s.toString())) {
                    edPassword.setCompoundDrawables(ViewUtils.loadDrawableWithBounds(RegistActivity2.this, R.mipmap.icon_login_pwd), null, ViewUtils.loadDrawableWithBounds(RegistActivity2.this, R.mipmap.w_correct_icon), null);
                } else {
                    edPassword.setCompoundDrawables(ViewUtils.loadDrawableWithBounds(RegistActivity2.this, R.mipmap.icon_login_pwd), null, ViewUtils.loadDrawableWithBounds(RegistActivity2.this, R.mipmap.w_close_icon), null);

                }
            }
        });
        // The confirm field only checks the format here. Whether it matches the first password is
        // checked in register.
        edPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PasswordFormat.isValid(s.toString())) {
                    edPassword2.setCompoundDrawables(ViewUtils.loadDrawableWithBounds(RegistActivity2.this, R.mipmap.icon_login_pwd), null, ViewUtils.loadDrawableWithBounds(RegistActivity2.this, R.mipmap.w_correct_icon), null);
                } else {
                    edPassword2.setCompoundDrawables(ViewUtils.loadDrawableWithBounds(RegistActivity2.this, R.mipmap.icon_login_pwd), null, ViewUtils.loadDrawableWithBounds(RegistActivity2.this, R.mipmap.w_close_icon), null);

                }
            }
        });
    }

    @OnClick({R.id.tv_send_code, R.id.tv_tologin, R.id.tv_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // A code is requested only when StringFormatter.checkEmpty reports the phone field
                // as not empty.
                if (!StringFormatter.checkEmpty(edTel)) {
                    sendSmsCode(edTel.getPhoneText());
                }
                break;
            case R.id.tv_tologin:
                finish();
                break;
            case R.id.tv_regist:
                register();
                break;
        }
    }

    /**
     * Posts the phone number as "mobile". On a status error, a failure or an empty result, the
     * callback's own handling runs first and then its message is shown as a toast.
     */
    private void sendSmsCode(String phone) {  //获取验证码
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        OkGo.<QueryMsg<String>>post("http://freight-api.example/auth/v1/sms/code")
                .params(params)
                .execute(new JsonCallback2<QueryMsg<String>>(RegistActivity2.this, true) {

                    @Override
                    public void onCodeError(int status, String msg) {
                        super.onCodeError(status, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        showToast(msg);
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<String>> response, String s) {
                        super.onNoData(response, s);
                        showToast(s);
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<String>> response, String s) {
                        showToast("验证码发送成功");
                        // onDestroy sets the timer to null, so a reply that arrives after the
                        // screen is gone does not start the countdown.
                        if (countDownTimer != null) {
                            countDownTimer.start();
                        }

                    }

                });
    }


    /**
     * Checks run in this order: phone, password and confirmation must not be empty, the two
     * trimmed passwords must match, the format must be valid, and the code must not be empty. The
     * first failure stops the check. For example, "abc12345" against "abc1234" shows the mismatch
     * toast and never reaches the format check.
     */
    private void register() { //注册
        if (ViewUtils.showHintIfEmpty(edTel)) {
            return;
        }
        if (ViewUtils.showHintIfEmpty(edPassword)) { //密码判断空
            return;
        }
        if (ViewUtils.showHintIfEmpty(edPassword2)) { //密码确认判断空
            return;
        }
        if (!ViewUtils.getTrimmedText(edPassword2).equals(ViewUtils.getTrimmedText(edPassword))) {
            showToast("密码输入不一致");
            return;
        }
        // Only the confirmation is checked here, but the equality check above means it covers both
        // fields.
        if (!PasswordFormat.isValid(ViewUtils.getTrimmedText(edPassword2))) {
            showToast("密码应由字母数字组成，长度为8-20位");
            return;
        }
        if (ViewUtils.showHintIfEmpty(etCode)) { //验证码判断空
            return;
        }

        HttpParams params = new HttpParams();
        // The password and code are sent trimmed, matching how they were checked above.
        params.put("mobile", edTel.getPhoneText());
        params.put("pwd", ViewUtils.getTrimmedText(edPassword));
        params.put("code", ViewUtils.getTrimmedText(etCode));
        OkGo.<QueryMsg<Object>>post("http://freight-api.example/user/v1/register/carOwner")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(RegistActivity2.this, true) {

                    @Override
                    public void onCodeError(int status, String msg) {
                        super.onCodeError(status, msg);
                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                    }

                    // On a response, shows the server message, stores the phone number as both
                    // user name and mobile, then closes the screen.
                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String s) {
                        showToast(s);
                        Constant.mPreManager.setUserName(edTel.getPhoneText());
                        Constant.mPreManager.setUserMobile(edTel.getPhoneText());
                        finish();
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating tvSendCode after destroy. Setting it to null lets
        // the success callback skip starting it.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * Opens this screen from the given activity.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, RegistActivity2.class));
    }
}
