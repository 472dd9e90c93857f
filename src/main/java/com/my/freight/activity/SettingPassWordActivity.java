/*
 * Drives one screen that sets, changes or resets the user's login password, with the layout picked
 * by the integer "intentType" extra that initPage stores in pageType. initPage shows or hides the
 * old-password row and the phone/verification block for each mode. initData adds watchers that
 * mark each new-password field with a correct or close icon as the user types. onViewClicked
 * validates the input before submitPassword posts to one of two endpoints. The verification-code
 * button calls requestSmsCode, whose callbacks start or cancel a shared 60-second countDownTimer;
 * its ticks set the counting flag that blocks repeat requests, and onDestroy cancels it.
 */
package com.my.freight.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;

import app.util.PasswordFormat;
import app.util.ViewUtils;

import app.util2.StringFormatter;

import http.request.JsonCallback;
import http.request.JsonCallback2;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import common.EventMessage;

import view.EditTextPhone;

import widget.CommonToolbar;

public class SettingPassWordActivity extends BaseActivity {


    @BindView(R.id.et_setting_new_pwd)
    EditText etSettingNewPwd;
    @BindView(R.id.et_setting_new_pwd_ag)
    EditText etSettingNewPwdAg;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.et_setting_cor_pwd)
    EditText etSettingCorPwd;
    @BindView(R.id.tv_setting_cor_pwd)
    TextView tvSettingCorPwd;
    @BindView(R.id.rl_setting_cor_pwd)
    RelativeLayout rlSettingCorPwd;
    @BindView(R.id.et_resetting_phone)
    EditTextPhone etResettingPhone;
    @BindView(R.id.et_resetting_verify)
    EditText etResettingVerify;
    @BindView(R.id.tv_resetting_phone_verify)
    TextView tvResettingPhoneVerify;
    @BindView(R.id.ll_resetting)
    LinearLayout llResetting;
    @BindView(R.id.ctl_bar)
    CommonToolbar ctlBar;
    /**
     * Set to true on every countdown tick and cleared in onFinish and onDestroy; the verification
     * button reads it to refuse a second request while the seconds are shown.
     */
    private boolean counting;
    /**
     * Mode 0 to 3 taken from the intent; any other value leaves the layout as inflated and skips
     * every mode-specific check in onViewClicked and submitPassword.
     */
    private int pageType;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_password;
    }

    @Override
    public void initPage() {
        // intentType: 0 set, 1 change with old password, 2 reset with stored phone, 3 reset by phone and code
        pageType = getIntent().getExtras().getInt("intentType");

        if (pageType == 0) {
            rlSettingCorPwd.setVisibility(View.GONE);
            tvSettingCorPwd.setVisibility(View.GONE);
            llResetting.setVisibility(View.GONE);
            ctlBar.setTitle("设置登录密码");
            etSettingNewPwd.setHint("8-20位大小写字母加数字混合密码");
            etSettingNewPwdAg.setHint("请再次输入登录密码");
        } else if (pageType == 1) {
            rlSettingCorPwd.setVisibility(View.VISIBLE);
            tvSettingCorPwd.setVisibility(View.VISIBLE);
            llResetting.setVisibility(View.GONE);
            ctlBar.setTitle("修改登录密码");
            etSettingNewPwd.setHint("8-20位大小写字母加数字混合密码");
            etSettingNewPwdAg.setHint("请再次输入新登录密码");
        } else if (pageType == 2) {
            llResetting.setVisibility(View.VISIBLE);
            rlSettingCorPwd.setVisibility(View.GONE);
            tvSettingCorPwd.setVisibility(View.GONE);
            ctlBar.setTitle("重置登录密码");
            etSettingNewPwd.setHint("8-20位大小写字母加数字混合密码");
            etSettingNewPwdAg.setHint("请再次输入新登录密码");
            // The phone comes from the stored user mobile and cannot be focused, so this reset
            // always targets the account's own number.
            etResettingPhone.setText(Constant.mPreManager.getUserMobile());
            etResettingPhone.setFocusable(false);
        } else if (pageType == 3) {
            llResetting.setVisibility(View.VISIBLE);
            rlSettingCorPwd.setVisibility(View.GONE);
            tvSettingCorPwd.setVisibility(View.GONE);
            ctlBar.setTitle("重置登录密码");
            etSettingNewPwd.setHint("8-20位大小写字母加数字混合密码");
            etSettingNewPwdAg.setHint("请再次输入新登录密码");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Each watcher re-checks the whole text after every edit, so the icon always reflects the
        // current content.
        etSettingNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon only reports the format rule from PasswordFormat, not whether the two
                // fields match; matching is checked on submit.
                if (PasswordFormat.isValidPassword(s.toString())) {
                    etSettingNewPwd.setCompoundDrawables(null, null, ViewUtils.loadDrawableWithBounds(SettingPassWordActivity.this, R.mipmap.w_correct_icon), null);
                } else {
                    etSettingNewPwd.setCompoundDrawables(null, null, ViewUtils.loadDrawableWithBounds(SettingPassWordActivity.this, R.mipmap.w_close_icon), null);
                }
            }
        });

        etSettingNewPwdAg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PasswordFormat.isValidPassword(s.toString())) {
                    // The confirm field uses the same format test, so "Abcd1234" and "Abcd12345"
                    // can both show the correct icon while still failing the match check on
                    // submit.
                    etSettingNewPwdAg.setCompoundDrawables(null, null, ViewUtils.loadDrawableWithBounds(SettingPassWordActivity.this, R.mipmap.w_correct_icon), null);
                } else {
                    etSettingNewPwdAg.setCompoundDrawables(null, null, ViewUtils.loadDrawableWithBounds(SettingPassWordActivity.this, R.mipmap.w_close_icon), null);
                }
            }
        });
    }

    @Override
    protected boolean usesEventBus() {
        // This screen only posts events (from submitPassword) and reports false here.
        return false;
    }


    @OnClick({R.id.btn_sure, R.id.tv_setting_cor_pwd, R.id.tv_resetting_phone_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Mode 1 checks the old password locally, against the value held by loader, before
                // any request is made.
                if (pageType == 1) {
                    if (StringFormatter.checkEmpty(etSettingCorPwd)) {

                        return;
                    }
                    // The comparison uses the untrimmed text, while submitPassword sends the
                    // trimmed old password.
                    if (!loader.getUserLoginPwd().equals(etSettingCorPwd.getText().toString())) {
                        showToast("原登录密码输入错误");
                        return;
                    }
                } else if (pageType == 2) {
                    // Mode 2 requires both phone and code before the shared new-password checks
                    // below.
                    if (StringFormatter.checkEmpty(etResettingPhone)) {

                        return;
                    }
                    if (StringFormatter.checkEmpty(etResettingVerify)) {

                        return;
                    }
                }
                // Checks run in order: both fields non-empty, then equal after trimming, then
                // format; the first failure returns without a request.
                if (StringFormatter.checkEmpty(etSettingNewPwd)) {

                    return;
                }
                if (StringFormatter.checkEmpty(etSettingNewPwdAg)) {

                    return;
                }
                // Trimming happens before the comparison, so "Abcd1234" and "Abcd1234 " count as
                // equal here.
                if (StringFormatter.checkEquals(etSettingNewPwd.getText().toString().trim(), etSettingNewPwdAg.getText().toString().trim(),
                        "两次输入密码不匹配")) {

                    return;
                }
                // Only the first field is format-checked, because by this point the second equals
                // it after trimming.
                if (!PasswordFormat.isValidPassword(ViewUtils.getTrimmedText(etSettingNewPwd))) {
                    showToast("密码应由字母数字组成，长度为8-20位");

                    return;
                }

                submitPassword(pageType);
                break;
            case R.id.tv_resetting_phone_verify:
                // While the countdown runs, a tap only shows a toast and no new code is requested.
                if (counting) {
                    showToast("验证码已发送");
                    return;
                }
                // The digits sent come from getPhoneText rather than the raw field text.
                if (!StringFormatter.checkEmpty(etResettingPhone)) {
                    requestSmsCode(etResettingPhone.getPhoneText());
                }
                break;
            case R.id.tv_setting_cor_pwd:
                // The forgot-old-password link reopens this screen in mode 2 and finishes the
                // current one, so Back does not return to the change form.
                Bundle bundle = new Bundle();
                bundle.putInt("intentType", 2);
                openActivityWithBundle(SettingPassWordActivity.class, bundle);
                finish();
                break;
        }
    }

    /**
     * Counts 60000 ms in 1000 ms steps; the label shows whole seconds by integer division, e.g.
     * 59400 ms gives "59S".
     */
    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            counting = true;
            tvResettingPhoneVerify.setText(millisUntilFinished / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // Clearing the flag and restoring the label lets the user request a new code once the
            // minute is over.
            counting = false;
            countDownTimer.cancel();
            tvResettingPhoneVerify.setText("获取验证码");
        }
    };

    //获取验证码
    private void requestSmsCode(String phoneNum) {
        // Sends the mobile number as a form parameter; the countdown starts only from the success
        // or no-data callbacks, so a failed request leaves the button ready at once.
        HttpParams params = new HttpParams();
        params.put("mobile", phoneNum);
        OkGo.<QueryMsg<String >>post("http://freight.example/auth/v1/sms/code").params(params)
                .execute(new JsonCallback2<QueryMsg<String >>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                        // Cancelling here also covers the case where no countdown is running, in
                        // which case it does nothing.
                        countDownTimer.cancel();
                    }

                    @Override
                    public void onFailed(String msg) {
                        super.onFailed(msg);
                        showToast(msg);
                        countDownTimer.cancel();
                    }

                    @Override
                    public void onNoData(Response<QueryMsg<String >> response, String msg) {
                        super.onNoData(response, msg);
                        showToast(msg);
                        // A reply without data is handled like success: its message is shown and
                        // the countdown starts.
                        countDownTimer.start();
                    }

                    @Override
                    public void onSuccessData(Response<QueryMsg<String >> response, String msg) {

                        showToast(msg);
                        countDownTimer.start();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from writing into the label after the activity is destroyed.
        countDownTimer.cancel();
        counting = false;
    }

    //提交修改密码
    private void submitPassword(int type) {

        String url;
        // Only mode 3 uses the code-based endpoint; modes 0, 1 and 2 all post to the same update
        // endpoint.
        if (type == 3) {
            url="http://freight.example/user/v1/tmsUser/updateUserLoginPwdByCode";
        }else {
            url="http://freight.example/user/v1/tmsUser/updateUserLoginPwd";
        }
        HttpParams params = new HttpParams();
        // Extra fields depend on the mode: mode 1 adds the old password, modes 2 and 3 add phone
        // and code, and mode 0 sends only the new password.
        if (type == 1) {
            params.put("oldUserLoginPwd", etSettingCorPwd.getText().toString().trim());
        } else if (type == 2) {
            params.put("userMobile", etResettingPhone.getPhoneText());
            params.put("code", etResettingVerify.getText().toString().trim());
        } else if (type == 3) {
            params.put("userMobile", etResettingPhone.getPhoneText());
            params.put("code", etResettingVerify.getText().toString().trim());
        }
        // The new password is sent trimmed, the same value that passed the format check in
        // onViewClicked.
        params.put("newUserLoginPwd", etSettingNewPwd.getText().toString().trim());

        OkGo.<QueryMsg<HashMap<String, Object>>>post(url).params(params).
                execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this, true) {
                    @Override
                    public void onCodeError(int code, String msg) {
                        super.onCodeError(code, msg);
                        showToast(msg);
                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                        showToast(msg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                        showToast(msg);
                        // Event 2008 is posted on the default EventBus so subscribers elsewhere
                        // can react to the change before this screen closes.
                        EventBus.getDefault().post(new EventMessage(2008));
                        finish();
                    }
                });

    }
}
