/*
 * Lets the user sign the payment agreement from one button. Tapping it sends the stored user id to
 * the sign endpoint with a GET request. When a response message comes back, the screen shows it as
 * a toast and closes itself, which returns control to the screen that opened it.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;

import http.model.QueryMsg;
import http.request.JsonCallback;

/**
 * 中金支付协议签署: the wallet sends the user here when the payment account is opened but its
 * agreement is not signed yet. Signing closes the screen; the wallet checks the account again.
 */
public class ZjSignActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_zj_sign;
    }

    @Override
    public void initPage() {
        // The listener is set in initPage, so the button does nothing before the page is
        // initialised.
        findViewById(R.id.btn_sign).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sign();
            }
        });
    }

    /**
     * Each tap builds a fresh request. The user id comes from the base class's loader.
     */
    private void sign() {
        HttpParams params = new HttpParams();
        params.put("userId", loader.getUserId());
        OkGo.get("http://api.example/pay/v1/cpcn/pub/personalSign")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        showToast(msg);
                        finish();
                    }
                });
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * Takes no extras; the user is identified only through the loader when signing.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ZjSignActivity.class));
    }
}
