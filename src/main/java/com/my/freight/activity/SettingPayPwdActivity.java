/*
 * Collects a six-digit payment password on a bottom keypad dialog and submits it in one of three
 * modes taken from the "intentType" extra: 0 sets a password, 1 changes it after checking the old
 * one, and 2 resets it with a phone number and SMS code. initPage shows the sections for the mode
 * and gives each PasswordInputView a click handler. That handler records the tapped field in
 * clickedViewId and opens the keypad, whose callbacks edit the matching buffer: oldPayPwd,
 * newPayPwd or confirmPayPwd. The confirm button checks the buffers for the mode, then
 * updatePayPwd posts them; on success it posts an EventBus message and closes. SMS requests and
 * the 60-second resend countdown share the counting flag.
 */
package com.my.freight.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;

import common.EventMessage;

import http.request.JsonCallback;
import http.request.JsonCallback2;
import http.model.QueryMsg;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import app.util2.StringFormatter;

import view.EditTextPhone;
import view.KeyBoardView;
import view.PasswordInputView;

import widget.CommonToolbar;

/**
 * 设置及修改支付密码
 */
public class SettingPayPwdActivity extends BaseActivity {

    @BindView(R.id.ctl_bar)
    CommonToolbar ctlBar;
    @BindView(R.id.tv_setting_phone)
    TextView tvSettingPhone;
    @BindView(R.id.et_resetting_phone)
    EditTextPhone etResettingPhone;
    @BindView(R.id.et_resetting_verify)
    EditText etResettingVerify;
    @BindView(R.id.tv_resetting_phone_verify)
    TextView tvResettingPhoneVerify;
    @BindView(R.id.ll_resetting)
    LinearLayout llResetting;
    @BindView(R.id.setting_pwv_pay_old)
    PasswordInputView settingPwvPayOld;
    @BindView(R.id.ll_setting_cor_pay_pwd)
    LinearLayout llSettingCorPayPwd;
    @BindView(R.id.tv_setting_cor_pay_pwd)
    TextView tvSettingCorPayPwd;
    @BindView(R.id.tv_setting_new_pay_pwd)
    TextView tvSettingNewPayPwd;
    @BindView(R.id.setting_pwv)
    PasswordInputView settingPwv;
    @BindView(R.id.setting_pwv_ag)
    PasswordInputView settingPwvAg;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_again_pwd)
    TextView tvAgainPwd;

    /**
     * Mode read in initPage: 0 set, 1 change, 2 reset. It decides which sections are visible,
     * which checks the confirm button runs and which fields updatePayPwd sends.
     */
    private int intentType;
    /**
     * Digit buffers filled only by the keypad dialog, not read back from the PasswordInputView
     * text. Each holds at most six characters and stays empty until the keypad is used on its
     * field.
     */
    private String newPayPwd = "";
    private String confirmPayPwd = "";
    private String oldPayPwd = "";
    /**
     * Id of the password field tapped last. The keypad callbacks compare it with each field's id
     * to pick the buffer to edit, so it is set before showPwdKeyboard opens the dialog.
     */
    private int clickedViewId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pay_pwd;
    }

    @Override
    public void initPage() {
        // The starting Intent must carry an extras Bundle. A missing intentType key reads as 0,
        // which is set mode, and a value outside 0 to 2 keeps the layout's default visibility and
        // title.
        intentType = getIntent().getExtras().getInt("intentType");
        if (intentType == 0) {
            llSettingCorPayPwd.setVisibility(View.GONE);
            tvSettingCorPayPwd.setVisibility(View.GONE);
            llResetting.setVisibility(View.GONE);
            ctlBar.setTitle("设置支付密码");
        } else if (intentType == 1) {
            llSettingCorPayPwd.setVisibility(View.VISIBLE);
            tvSettingCorPayPwd.setVisibility(View.VISIBLE);
            llResetting.setVisibility(View.GONE);
            tvSettingNewPayPwd.setText(getResources().getString(R.string.setting_pay_pwd_new));
            tvAgainPwd.setText(getResources().getString(R.string.setting_pay_pwds_new));
            ctlBar.setTitle("修改支付密码");
        } else if (intentType == 2) {
            llResetting.setVisibility(View.VISIBLE);
            llSettingCorPayPwd.setVisibility(View.GONE);
            tvSettingCorPayPwd.setVisibility(View.GONE);
            ctlBar.setTitle("重置支付密码");
        }
        // All three fields use the same pattern: remember which field was tapped, then open a
        // fresh keypad dialog for it.
        settingPwv.setOnClickListener(v -> {
            clickedViewId = v.getId();
            showPwdKeyboard(v.getId());
        });
        settingPwvAg.setOnClickListener(v -> {
            clickedViewId = v.getId();
            showPwdKeyboard(v.getId());
        });
        settingPwvPayOld.setOnClickListener(v -> {
            clickedViewId = v.getId();
            showPwdKeyboard(v.getId());
        });
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @OnClick({R.id.tv_resetting_phone_verify, R.id.tv_setting_cor_pay_pwd, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_resetting_phone_verify:
                // counting is true from the first countdown tick until onFinish, so taps during
                // those 60 seconds only show a toast and send no new SMS request. An empty phone
                // field stops at checkEmpty before any request is made.
                if (counting) {
                    showToast("验证码已发送");
                } else if (!StringFormatter.checkEmpty(etResettingPhone)) {
                    requestSmsCode(etResettingPhone.getPhoneText());
                }
                break;
            // Reopens this same screen in reset mode (intentType 2) and finishes the current
            // instance, so Back does not lead to the change form.
            case R.id.tv_setting_cor_pay_pwd:
                Bundle bundle = new Bundle();
                bundle.putInt("intentType", 2);
                openActivityWithBundle(SettingPayPwdActivity.class, bundle);
                finish();
                break;
            case R.id.btn_sure:
                // Mode checks run first, and any failure leaves through break with no request
                // sent. In change mode the typed old password must equal loader.getUserPayPwd()
                // exactly, character for character.
                if (intentType == 1) {
                    if (StringFormatter.checkPayPassword(oldPayPwd, "请输入原支付密码")) {
                        break;
                    } else if (!loader.getUserPayPwd().equals(oldPayPwd)) {
                        showToast("原支付密码输入错误");
                        break;
                    }
                } else if (intentType == 2) {
                    if (StringFormatter.checkEmpty(etResettingPhone)) {
                        break;
                    }
                    if (StringFormatter.checkEmpty(etResettingVerify)) {
                        break;
                    }
                }
                // 校验新支付密码
                if (StringFormatter.checkPayPassword(newPayPwd, "请输入支付密码")) {
                    break;
                } else if (StringFormatter.checkPayPassword(confirmPayPwd, "再次输入支付密码")) {
                    break;
                } else if (StringFormatter.checkEquals(newPayPwd, confirmPayPwd, "两次输入密码不匹配")) {
                    break;
                }
                updatePayPwd(intentType);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the phone number to get a verification code. The error and failure callbacks cancel
     * the countdown, and both success callbacks, the no-data case included, start it, so the
     * resend lock begins only after the server has answered.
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
     * Always sends newUserPayPwd. Flag 1 adds oldUserPayPwd, and flag 2 adds userMobile and the
     * trimmed code, so mode 0 posts one field, mode 1 two and mode 2 three.
     */
    private void updatePayPwd(final int flag) {
        HttpParams params = new HttpParams();
        if (flag == 1) {
            params.put("oldUserPayPwd", oldPayPwd);
        } else if (flag == 2) {
            params.put("userMobile", etResettingPhone.getPhoneText());
            params.put("code", etResettingVerify.getText().toString().trim());
        }
        params.put("newUserPayPwd", newPayPwd);

        PostRequest<QueryMsg<HashMap<String, Object>>> req = OkGo.post("http://server.example/user/v1/tmsUser/updateUserPayPwd");
        req.params(params).execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this, true) {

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

            // Only this callback counts as success: it shows a toast, posts EventMessage 2008 on
            // the default EventBus for other listeners and closes the screen. The error callbacks
            // leave the screen open so the user can try again.
            @Override
            public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response, String msg) {
                showToast(msg);
                // 设置支付密码成功
                EventBus.getDefault().post(new EventMessage(2008));
                finish();
            }
        });
    }

    /**
     * Counts down 60,000 ms in 1,000 ms steps, and onTick shows the whole seconds left: l = 42,300
     * gives 42300 / 1000 = 42, shown as "42S". Field initializers run at construction, so the
     * timer exists before any click can start it.
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            counting = true;
            tvResettingPhoneVerify.setText(l / 1000 + "S");
        }

        @Override
        public void onFinish() {
            // Clearing counting lets the verify link send requests again, and the label goes back
            // to its prompt text.
            counting = false;
            countDownTimer.cancel();
            tvResettingPhoneVerify.setText("获取验证码");
        }
    };

    private boolean counting;

    /**
     * Cancelling stops further ticks from writing to the label of a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
        counting = false;
    }


    /**
     * Builds a new dialog on every field tap, placed at the bottom of the screen with full width
     * and wrapped height. Touches outside it do nothing, so it closes only through the dismiss
     * view or when a six-digit entry is complete.
     */
    private void showPwdKeyboard(int viewId) {

        final Dialog dialog = new Dialog(this, R.style.Dialog);
        View view = View.inflate(this, R.layout.dialog_psd, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogAnim);
        window.setLayout(-1, -2);
        dialog.show();
        dialog.findViewById(R.id.dismiss_dialog).setOnClickListener(v -> dialog.dismiss());

        TextView tv = view.findViewById(R.id.tv_pwd_title);
        tv.setText("设置支付密码");

        KeyBoardView keyBoardView = view.findViewById(R.id.key_board);
        // Twelve keys: 1 to 9, a blank slot, 0 and a backspace key.
        keyBoardView.setKeyBoardData(new String[]{"1", "2", "3",
                "4", "5", "6", "7", "8", "9", "", "0", "backspace"});
        keyBoardView.setOnKeyBoardItemClickListener(new KeyBoardView.OnKeyBoardItemClickListener() {
            @Override
            public void onNumItemClick(View view, String num) {
                // Appends only to the buffer of the tapped field and stops at six digits. With
                // "12345", the key "6" gives "123456", and any further key is ignored.
                if (clickedViewId == settingPwv.getId() && newPayPwd.length() < 6) {
                    newPayPwd += num;
                }
                if (clickedViewId == settingPwvAg.getId() && confirmPayPwd.length() < 6) {
                    confirmPayPwd += num;
                }
                if (clickedViewId == settingPwvPayOld.getId() && oldPayPwd.length() < 6) {
                    oldPayPwd += num;
                }

            }

            @Override
            public void onBackSpaceClick(View view) {
                // Removes the last digit from the tapped field's buffer; an empty buffer is left
                // unchanged.
                if (clickedViewId == settingPwv.getId() && newPayPwd.length() >= 1) {
                    newPayPwd = newPayPwd.substring(0, newPayPwd.length() - 1);
                }
                if (clickedViewId == settingPwvAg.getId() && confirmPayPwd.length() >= 1) {
                    confirmPayPwd = confirmPayPwd.substring(0, confirmPayPwd.length() - 1);
                }
                if (clickedViewId == settingPwvPayOld.getId() && oldPayPwd.length() >= 1) {
                    oldPayPwd = oldPayPwd.substring(0, oldPayPwd.length() - 1);
                }
            }

            @Override
            public void onTotalNum(View view) {
                if (clickedViewId == settingPwv.getId()) {
                    settingPwv.setText(newPayPwd);
                    if (newPayPwd.length() == 6) {
                        dialog.dismiss();
                    }
                }
                if (clickedViewId == settingPwvAg.getId()) {
                    settingPwvAg.setText(confirmPayPwd);
                    if (confirmPayPwd.length() == 6) {
                        dialog.dismiss();
                    }
                }
                if (clickedViewId == settingPwvPayOld.getId()) {
                    settingPwvPayOld.setText(oldPayPwd);
                    if (oldPayPwd.length() == 6) {
                        dialog.dismiss();
                    }
                }
            }
        });
    }

}
