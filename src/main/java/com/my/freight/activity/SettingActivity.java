/*
 * A settings screen that opens the phone, pay password and login password editors and handles
 * logout. initPage reads a type extra to decide whether the three account rows appear. Each row
 * click starts its editor with an intentType of 0 or 1, chosen from what is stored in
 * Constant.mPreManager. Exit asks for confirmation, and after a successful server logout it clears
 * stored preferences, posts a LogoutEvent and closes.
 */
package com.my.freight.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;

import common.LogoutEvent;

import http.request.JsonCallback;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import view.CommonSettingView;
import view.dialog.DisplayedDialog;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.setting_phone)
    CommonSettingView settingPhone;

    @BindView(R.id.setting_pay_word)
    CommonSettingView settingPayWord;

    @BindView(R.id.setting_login)
    CommonSettingView settingLogin;

    @BindView(R.id.tv_version_code)
    TextView tvVersionCode;

    /**
     * Mode from the launch intent: "1", the default, shows the account rows, and "2" hides them.
     */
    private String type = "1";

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPage() {
        // Requires the starting intent to carry an extras bundle. A missing type key falls back to
        // "1".
        type = getIntent().getExtras().getString("type", "1");
        // Any value other than "1" or "2" leaves the rows as the layout inflated them.
        if (type.equals("2")) {
            settingPhone.setVisibility(View.GONE);
            settingPayWord.setVisibility(View.GONE);
            settingLogin.setVisibility(View.GONE);
        } else if (type.equals("1")) {
            settingPhone.setVisibility(View.VISIBLE);
            settingPayWord.setVisibility(View.VISIBLE);
            settingLogin.setVisibility(View.VISIBLE);
        }
        // The version label is fixed text.
        tvVersionCode.setText("V:1.9.5");
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @OnClick({R.id.setting_phone, R.id.setting_pay_word, R.id.setting_login, R.id.tv_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_phone:
                Bundle b = new Bundle();
                // The phone editor is opened with intentType 0 in every case.
                b.putInt("intentType", 0);
                openActivityWithBundle(SettingPhoneActivity.class, b);
                break;
            case R.id.setting_pay_word:
                // A stored pay password of at least 6 characters opens the editor with intentType
                // 1. An empty or shorter one, e.g. 5 characters, gives 0.
                if (!TextUtils.isEmpty(Constant.mPreManager.getUserPayPwd()) && Constant.mPreManager.getUserPayPwd().length() >= 6) {
                    Bundle b1 = new Bundle();
                    b1.putInt("intentType", 1);
                    openActivityWithBundle(SettingPayPwdActivity.class, b1);
                } else {
                    Bundle b1 = new Bundle();
                    b1.putInt("intentType", 0);
                    openActivityWithBundle(SettingPayPwdActivity.class, b1);
                }
                break;
            case R.id.setting_login:
                // Login password: when none is stored the editor gets intentType 0, and any stored
                // value gives 1.
                if (TextUtils.isEmpty(Constant.mPreManager.getUserLoginPwd())) {
                    Bundle b2 = new Bundle();
                    b2.putInt("intentType", 0);
                    openActivityWithBundle(SettingPassWordActivity.class, b2);
                } else {
                    Bundle b2 = new Bundle();
                    b2.putInt("intentType", 1);
                    openActivityWithBundle(SettingPassWordActivity.class, b2);
                }
                break;
            case R.id.tv_exit:
                // A new dialog is built on each click, and only the positive choice logs out.
                DisplayedDialog dialog = new DisplayedDialog(this)
                        .setNegativeButton("\u53d6\u6d88")
                        .setPositiveButton("\u786e\u5b9a")
                        .setTitle1("\u60a8\u786e\u5b9a\u8981\u9000\u51fa\u5417\uff1f")
                        .setOnListener(new DisplayedDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    logout();
                                }
                            }
                        });
                dialog.show();
                break;
        }
    }

    private void logout() {
        // Local state is cleared only in onResponseMsg. A failed logout therefore keeps the stored
        // preferences and leaves this screen open.
        OkGo.<QueryMsg<HashMap<String, Object>>>get("http://freight-api.example/auth/v1/logout")
                .execute(new JsonCallback<QueryMsg<HashMap<String, Object>>>(this, false) {
                    @Override
                    public void onCodeError(int errorCode, String msg) {
                        super.onCodeError(errorCode, msg);
                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<HashMap<String, Object>>> response2, String msg) {
                        // Clears preferences before posting LogoutEvent(-99), so subscribers run
                        // after the stored data is gone, and then closes this screen.
                        Constant.mPreManager.clear();
                        EventBus.getDefault().post(new LogoutEvent(-99));
                        finish();
                    }
                });
    }
}
