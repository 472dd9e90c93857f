/*
 * Runs the sign-in screen, where a user logs in either by phone number and SMS code or by username
 * and password, chosen through two tabs whose tags set the shared mobileLogin flag. That flag
 * decides which inputs updateLoginMode shows and which token endpoint login posts to. A successful
 * token request stores the access token in loader and then fetches the user profile. saveUserInfo
 * copies that profile into the session store, and then navigateToMain lets only role id 8 through.
 * A sixty-second CountDownTimer locks the send-code button after each successful SMS request, and
 * an EventBus message with code 300 closes the screen.
 */
package com.my.freight.newactivity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.my.freight.MainActivity;
import com.my.freight.R;
import com.my.freight.activity.CommWebViewActivity;
import com.my.freight.activity.SettingPassWordActivity;
import com.my.freight.base.BaseActivity;
import com.my.freight.bean.UserInfoBean;

import common.DataMap;
import common.EventMessage;

import app.util2.StringFormatter;

import http.request.JsonCallback;
import http.request.JsonCallback2;
import http.request.JsonConvertor;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.update.UpdateManager;

import app.util.ClipboardUtil;
import app.util.PermissionUtils;
import app.util.UserPrefs;
import app.util.ViewUtils;

import view.EditTextPhone;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tl_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.ed_username)
    EditText edUserName;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ed_tel)
    EditTextPhone edTel;
    @BindView(R.id.rl_smscode)
    RelativeLayout rlSmsCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_resigist)
    TextView tvResigist;
    @BindView(R.id.tv_cus_tel)
    TextView tvCusTel;
    /**
     * True while the SMS-code tab is active. onViewClicked and login both read it to pick fields
     * and endpoint, so it must always match the selected tab.
     */
    private boolean mobileLogin = false;
    @BindView(R.id.cb_contract)
    CheckBox mCbContract;
    @BindView(R.id.tv_contract)
    TextView mTvContract;

    @Override
    public int getLayoutId() {
        return R.layout.acitivty_login;
    }

    @Override
    public void initPage() {
        // The tab tags 0 and 1 are read back by the listener in initData, where tag 0 means SMS
        // login; the tab order and these tags must stay in step.
        addTab("验证码登录", 0);
        addTab("账号密码登录", 1);
        SpannableString spannableString = new SpannableString("还没有账号？立即注册");
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#628DD2"));
        // The text has ten characters and the span covers offsets 6 up to but not including 10,
        // which are its last four characters. Changing the text means moving these offsets too.
        spannableString.setSpan(foregroundColorSpan2, 6, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvResigist.setText(spannableString);
        // Restores the mode saved at the last login attempt. The flag is set directly here as
        // well, so it matches the visible inputs even if selecting the tab fires no selection
        // callback.
        updateLoginMode(Constant.mPreManager.isLoginType());
        if (Constant.mPreManager.isLoginType()) {
            mobileLogin = true;
            tabLayout.getTabAt(0).select();
        } else {
            mobileLogin = false;
            tabLayout.getTabAt(1).select();
        }
        // Both fields are prefilled from stored values, so switching tabs shows the last account
        // used in either mode.
        edUserName.setText(Constant.mPreManager.getUserName());
        edTel.setText(Constant.mPreManager.getUserMobile());
        // Shows the cached service number at once; fetchCustomerServicePhone replaces this text
        // when its request returns data.
        if (!Constant.mPreManager.getServiceTel().isEmpty()) tvCusTel.setText("客服电话 ：\n" + Constant.mPreManager.getServiceTel());

        //获取客服电话
        fetchCustomerServicePhone();
    }

    @Override
    protected boolean usesEventBus() {
        // Opts into EventBus so that Event below receives posted messages.
        return true;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Asks for the startup permissions before the update check begins; the returned flag is
        // not used here.
        requestPermissions();
        UpdateManager manager = UpdateManager.getInstance(this);
        manager.checkUpdate();
    }

    @Override
    protected void initData() {
        super.initData();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab must carry the Integer tag set in addTab, because this unboxing cast
                // needs one.
                if ((int) tab.getTag() == 0) {
                    mobileLogin = true;
                } else {
                    mobileLogin = false;
                }
                updateLoginMode(mobileLogin);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void navigateToMain() {
        // Only role id 8 opens MainActivity. Any other role, including one left unchanged because
        // the profile had no roles, gets a toast asking for the driver role and stays here.
        if (loader.getRoleId() == 8) {
            LoginActivity.this.openActivity(MainActivity.class);
        } else {
            showToast("请登录司机角色");
        }
    }

    private boolean requestPermissions() {
        // Below Android 6.0 permissions are granted at install, so the method reports true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> failuredPermissions = new ArrayList<>();
            failuredPermissions.add(PermissionUtils.STARTUP_PERMISSION_1);
            failuredPermissions.add(PermissionUtils.STARTUP_PERMISSION_2);
            failuredPermissions.add(PermissionUtils.STARTUP_PERMISSION_3);
            failuredPermissions.add(PermissionUtils.STARTUP_PERMISSION_4);
            failuredPermissions.add(PermissionUtils.STARTUP_PERMISSION_5);
            return PermissionUtils.requestMissingPermissions(this, failuredPermissions);
        }
        return true;
    }


    @OnClick({R.id.tv_send_code, R.id.tv_forget, R.id.tv_resigist, R.id.tv_contract, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                // Returns early when checkEmpty flags the phone field, so no request is sent for
                // an empty number.
                if (StringFormatter.checkEmpty(edTel)) return;
                String phone = edTel.getPhoneText();
                sendSmsCode(phone);
                break;
            case R.id.tv_forget:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("intentType", 3);
                openActivityWithBundle(SettingPassWordActivity.class, bundle1);
                break;
            case R.id.tv_contract:
                //查看合同
                CommWebViewActivity.viewLocalContract(LoginActivity.this, true, "https://files.freight.example/android/apk/20211203/21_1638525121275.pdf");
                break;
            case R.id.tv_login:
                // The policy checkbox blocks both login modes before any field is checked; return
                // skips saving the login type.
                if (!mCbContract.isChecked()) {
                    showToast("请勾选隐私政策！");
                    return;
                }
                if (!mobileLogin) {
                    // An empty field leaves by break, before setLoginType runs, so the stored mode
                    // changes only when a request is actually sent.
                    if (StringFormatter.checkEmpty(edUserName) || StringFormatter.checkEmpty(etPwd)) {
                        break;
                    }
                    String username = ViewUtils.getTrimmedText(edUserName);
                    String pwd = etPwd.getText().toString().trim();
                    // The empty code argument is ignored in this mode, because login chooses its
                    // parameters from mobileLogin and not from which argument is empty.
                    login(username, pwd, "");
                } else {
                    if (StringFormatter.checkEmpty(edTel) || StringFormatter.checkEmpty(etCode)) {
                        break;
                    }
                    String tel = edTel.getPhoneText();
                    String code = etCode.getText().toString().trim();
                    // The phone number goes in the username slot; login sends it under the key
                    // "mobile".
                    login(tel, "", code);
                }
                // 记住当前登录方式
                Constant.mPreManager.setLoginType(mobileLogin);
                // The mode is saved as soon as the request is sent, whether or not the login later
                // succeeds.
                break;
            case R.id.tv_resigist:
                RegistActivity2.start(this);
                break;
        }
    }

    /**
     * True shows the phone and code inputs. The forget-password link is then hidden with
     * INVISIBLE, so it keeps its space. False shows the username and password inputs and removes
     * the SMS ones with GONE.
     */
    public void updateLoginMode(boolean isMode) {
        if (isMode) {
            edUserName.setVisibility(View.GONE);
            etPwd.setVisibility(View.GONE);
            edTel.setVisibility(View.VISIBLE);
            rlSmsCode.setVisibility(View.VISIBLE);
            tvForget.setVisibility(View.INVISIBLE);
        } else {
            edUserName.setVisibility(View.VISIBLE);
            etPwd.setVisibility(View.VISIBLE);
            edTel.setVisibility(View.GONE);
            rlSmsCode.setVisibility(View.GONE);
            tvForget.setVisibility(View.VISIBLE);
        }
    }

    private void sendSmsCode(String phone) {
        HttpParams params = new HttpParams();
        params.put("mobile", phone);
        PostRequest postRequest = (PostRequest) OkGo.post("https://api.freight.example/auth/v1/sms/code")
                .params(params);
        // Each error callback calls the base handler first and then shows its message as a toast.
        postRequest.execute(new JsonCallback2<QueryMsg<String>>(this, true) {

            @Override
            public void onCodeError(int errorCode, String msg) {
                super.onCodeError(errorCode, msg);
                showToast(msg);
            }

            @Override
            public void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onNoData(Response<QueryMsg<String>> response, String err) {
                super.onNoData(response, err);
                showToast(err);
            }

            @Override
            public void onSuccessData(Response<QueryMsg<String>> response, String s) {
                showToast("验证码发送成功");
                // onDestroy sets the timer to null, so a response that arrives after the screen is
                // destroyed skips starting it.
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
        });
    }

    private void login(String username, String pwd, String code) {
        HttpParams params = new HttpParams();
        String url = "";
        // Password mode sends username, password and grant_type=password. SMS mode sends only
        // mobile and smsCode to a different token URL.
        if (!mobileLogin) {
            url = "https://api.freight.example/auth/api/v1/app/username/token";
            params.put("username", username);
            params.put("grant_type", "password");
            params.put("password", pwd);
        } else {
            url = "https://api.freight.example/auth/v1/app/mobile/token";
            params.put("mobile", username);
            params.put("smsCode", code);
        }
        PostRequest postRequest = (PostRequest) OkGo.post(url).params(params);
        postRequest.execute(new JsonCallback2<QueryMsg<HashMap<String, Object>>>(LoginActivity.this, true) {

            @Override
            public void onCodeError(int errorCode, String msg) {
                super.onCodeError(errorCode, msg);
                showToast(msg);
            }

            @Override
            public void onFailed(String errorMsg) {
                super.onFailed(errorMsg);
                showToast(errorMsg);
            }

            @Override
            public void onNoData(Response<QueryMsg<HashMap<String, Object>>> response, String err) {
                super.onNoData(response, err);
                showToast(err);
            }

            @Override
            public void onSuccessData(Response<QueryMsg<HashMap<String, Object>>> response, String s) {
                HashMap<String, Object> hashMap = response.body().getData();
                // Expects the data map to hold access_token. The token is stored before
                // fetchUserInfo is called, so the profile request starts only after the token is
                // saved.
                String access_token = hashMap.get("access_token").toString();
                loader.setAccessToken(access_token);
                //用户信息
                fetchUserInfo();
            }
        });
    }

    private void fetchUserInfo() {
        // The error overrides only call super and show no toast of their own.
        OkGo.<QueryMsg<UserInfoBean>>get("https://api.freight.example/user/v1/tmsUser/appUserInfo").execute(new JsonCallback<QueryMsg<UserInfoBean>>(this, false) {
            @Override
            public void onCodeError(int errorCode, String msg) {
                super.onCodeError(errorCode, msg);
            }

            @Override
            public void onToast(String errorMsg) {
                super.onToast(errorMsg);
            }

            @Override
            public void onResponseMsg(Response<QueryMsg<UserInfoBean>> response, String err) {
                // The profile is saved before navigateToMain because that method reads the role id
                // from loader.
                saveUserInfo(loader, response.body().getData());
                // 跳转主页
                navigateToMain();
            }
        });
    }

    /**
     * Keeps appUserInfo in the session store; MainActivity refreshes it the same way on event 2008.
     */
    public static void saveUserInfo(UserPrefs loader, UserInfoBean userInfoBean) {
                // Confirmation is true only when tmsUser exists and its status is 1. A missing
                // user or any other status stores false.
                if (userInfoBean.getTmsUser() != null && userInfoBean.getTmsUser().getConfirmStatus() == 1) {
                    loader.setConfirmStatus(true);
                } else {
                    loader.setConfirmStatus(false);
                }
                //判断司机角色
                if (userInfoBean.getTmsUserDriver() != null) {
                    // The driver flag follows whether a driver record exists. Name and status are
                    // written only when it does, so otherwise the old values stay.
                    loader.setHaveDriving(true);
                    loader.setDriverName(userInfoBean.getTmsUserDriver().getDriverName());
                    loader.setDriverStatus(userInfoBean.getTmsUserDriver().getDriverStatus());
                } else {
                    loader.setHaveDriving(false);
                }
                //判断车队信息截取车队信息
                if (userInfoBean.getTmsCarCaptain() != null) {
                    // Captain is stored as 1 or 0, and the confirm flag is true for any nonzero
                    // noConfirmationEnable. The captain id is left unchanged when there is no
                    // captain record.
                    loader.setCarCaptain(1);
                    loader.setCaptureId(userInfoBean.getTmsCarCaptain().getCarCaptainId());
                    loader.setCaptureConfirm(userInfoBean.getTmsCarCaptain().getNoConfirmationEnable() != 0);
                } else {
                    loader.setCarCaptain(0);
                    loader.setCaptureConfirm(false);
                }
                //判断司机信息是否认证
                if (userInfoBean.getTmsUserIdcard() != null) {
                    // Identity counts as verified whenever an ID-card record exists; the name,
                    // number and address are copied only in that case.
                    loader.setVerifyIdentity(true);
                    loader.setIdName(userInfoBean.getTmsUserIdcard().getIdcardRealname());
                    loader.setIdNumber(userInfoBean.getTmsUserIdcard().getIdcardCode());
                    loader.setIdAddress(userInfoBean.getTmsUserIdcard().getIdcardAddress());
                } else {
                    loader.setVerifyIdentity(false);
                }
                //判断是否有车
                if (userInfoBean.getTmsUserCarBean() != null && userInfoBean.getTmsUserCarBean().size() > 0) {
                    // Only the first car in the list is kept; a null or empty list marks the car
                    // as unverified.
                    loader.setVerifyCar(true);
                    loader.setCarId(userInfoBean.getTmsUserCarBean().get(0).getCarId());
                    loader.setCarCode(userInfoBean.getTmsUserCarBean().get(0).getCarCode());
                } else {
                    loader.setVerifyCar(false);
                }
                //判断是否绑定银行卡信息
                if (userInfoBean.getTmsUserBindBanks().size() > 0) {
                    // Any bound bank at all sets the flag.
                    loader.setHaveBindBank(true);
                } else {
                    loader.setHaveBindBank(false);
                }
                //用户信息
                if (userInfoBean.getTmsUser() != null) {
                    // User fields are overwritten only when tmsUser is present. The pay password
                    // is stored as its String.valueOf form.
                    loader.setUserName(userInfoBean.getTmsUser().getUserName());
                    loader.setUserId(userInfoBean.getTmsUser().getUserId());
                    loader.setGroupId(userInfoBean.getTmsUser().getGroupId());
                    loader.setUserMobile(userInfoBean.getTmsUser().getUserMobile());
                    loader.setUserLoginPwd(userInfoBean.getTmsUser().getUserLoginPwd());
                    loader.setContractPath(userInfoBean.getTmsUser().getUserContractImg());
                    loader.setUserPayPwd(String.valueOf(userInfoBean.getTmsUser().getUserPayPwd()));
                }
                if (userInfoBean.getRoleList() != null && userInfoBean.getRoleList().size() > 0) {
                    // Only the first role is stored. An empty or null list leaves the previous
                    // role id, which navigateToMain then checks.
                    loader.setRoleId(userInfoBean.getRoleList().get(0).getRoleId());
                    loader.setRoleName(userInfoBean.getRoleList().get(0).getRoleName());
                }
                if (userInfoBean.getTmsCarCaptain() != null) {
                    // Captain status is written only when a captain record exists, separately from
                    // the captain flags set above.
                    loader.setCarCaptainStatus(userInfoBean.getTmsCarCaptain().getCarCaptainStatus());
                }
    }

    private void fetchCustomerServicePhone() {
        OkGo.<QueryMsg<DataMap<String, Object>>>get("https://api.freight.example/order/v1/pub/getCustomerServicePhone")
                .execute(new AbsCallback<QueryMsg<DataMap<String, Object>>>() {
                    @Override
                    public QueryMsg<DataMap<String, Object>> convertResponse(okhttp3.Response response) throws Throwable {
                        return parseResponse(response);
                    }

                    @Override
                    public void onSuccess(Response<QueryMsg<DataMap<String, Object>>> response) {
                        DataMap dd = response.body().getData();
                        // Null data leaves the cached number from initPage in place.
                        if (dd != null) {
                            // 复制到剪切板
                            ClipboardUtil.copy("联系平台：\n" + dd.getAllString("constantValue"));
                            // The same fetched value is copied to the clipboard, shown in the text
                            // view and cached for the next launch.
                            tvCusTel.setText("联系平台：\n" + dd.getAllString("constantValue"));
                            //客服电话保持到本地
                            Constant.mPreManager.setServiceTel(dd.getAllString("constantValue"));
                        }
                    }

                    public QueryMsg<DataMap<String, Object>> parseResponse(okhttp3.Response response) throws Throwable {
                        // The empty braces create an anonymous subclass, which records the full
                        // generic type in its superclass signature.
                        return new JsonConvertor<QueryMsg<DataMap<String, Object>>>() {}.convertResponse(response);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching views. Setting the field to null makes a
        // late SMS success skip starting the timer.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    public void addTab(String title, int index) {
        TabLayout.Tab tab = tabLayout.newTab();
        // The tab view is inflated with no parent and then attached as the tab's custom view.
        View view = getLayoutInflater().inflate(R.layout.tabitem_latout, null);
        ((TextView) view.findViewById(R.id.tv_title_tab)).setText(title);
        // The index stored as the tag is what onTabSelected later casts back to int.
        tab.setTag(index);
        tab.setCustomView(view);
        tabLayout.addTab(tab);
    }

    /**
     * Runs for 60,000 ms with a tick every 1,000 ms. A tick with l = 59,400 shows 59, because l /
     * 1000 is integer division.
     */
    CountDownTimer countDownTimer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long l) {
            tvSendCode.setText("重新获取(" + l / 1000 + ")");
            // The button stays disabled on every tick and is enabled again only in onFinish.
            tvSendCode.setEnabled(false);
        }

        @Override
        public void onFinish() {
            countDownTimer.cancel();
            tvSendCode.setText("获取验证码");
            tvSendCode.setEnabled(true);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        // Code 300 closes this screen; every other code is ignored.
        if (message.getCode() == 300) {
            finish();
        }
    }
}
