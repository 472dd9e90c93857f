/*
 * The form's starting values come from the registration JSON when startWithData passed one,
 * otherwise from UserPrefs. That same map supplies the registrationId sent with the save. After a
 * successful save, it posts 2007 and 2008, opens the status screen with the returned data as JSON,
 * and finishes.
 */
package com.my.freight.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.base.BaseToolbarActivity;

import app.util.UserPrefs;
import app.util2.StringFormatter;

import common.DataMap;
import common.EventMessage;

import http.model.QueryMsg;
import http.request.JsonCallback;
import http.request.JsonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 税务登记 for the red packet: name, ID number and mobile, filled from the session store or, when
 * resubmitting a refused registration, from the registration ("hashmap" extra). Submitting opens
 * the claim status screen (ApplyStatusActivity) for the saved registration; 登记流程 shows the
 * registration process (RedWebViewActivity).
 */
public class ApplyRedPackActivity extends BaseToolbarActivity implements View.OnClickListener {

    private EditText etName;
    private EditText etIdcard;
    private EditText etMobile;
    /**
     * Stays null unless the "hashmap" extra was given; onClick uses this to decide whether to send
     * registrationId.
     */
    private DataMap<String, Object> registration;

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_red_pack;
    }

    @Override
    public void initView() {
        setToolbarTitle("税务登记");
        etName = findView(R.id.et_name);
        etIdcard = findView(R.id.et_idcard);
        etMobile = findView(R.id.et_mobile);
        findView(R.id.tv_submit).setOnClickListener(this);
        findView(R.id.tv_process).setOnClickListener(this);
        // Only startWithData sets this extra; start leaves it absent, so the else branch fills the
        // fields from UserPrefs.
        String json = getIntent().getStringExtra("hashmap");
        if (!TextUtils.isEmpty(json)) {
            registration = JsonUtils.fromJson(json, new TypeToken<DataMap<String, Object>>() {
            }.getType());
            // Each field is filled from the matching key of the decoded map.
            etName.setText(registration.getAllString("registrationName"));
            etIdcard.setText(registration.getAllString("registrationIdcard"));
            etMobile.setText(registration.getAllString("registrationMobile"));
        } else {
            UserPrefs prefs = UserPrefs.getInstance(this);
            etName.setText(prefs.getIdName());
            etIdcard.setText(prefs.getIdNumber());
            etMobile.setText(prefs.getUserMobile());
        }
    }

    @Override
    public void onClick(View v) {
        // The process link works without any field being filled in.
        if (v.getId() == R.id.tv_process) {
            RedWebViewActivity.start(this);
            return;
        }
        // The || short-circuits, so the later fields are not checked once one is found empty.
        if (StringFormatter.checkEmpty(etName) || StringFormatter.checkEmpty(etIdcard) || StringFormatter.checkEmpty(etMobile)) {
            return;
        }
        HttpParams params = new HttpParams();
        if (registration != null) {
            // Sent only when resubmitting, so the request names the existing registration.
            params.put("registrationId", registration.getAllString("registrationId"));
        }
        // Values are trimmed, so surrounding spaces are not sent.
        params.put("registrationName", etName.getText().toString().trim());
        params.put("registrationIdcard", etIdcard.getText().toString().trim());
        params.put("registrationMobile", etMobile.getText().toString().trim());
        OkGo.<QueryMsg<DataMap<String, Object>>>post("https://api.freight.example/order/v1/tmsTaxRedController/saveRegistration")
                .params(params)
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, true) {
                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String message) {
                        showToast(message);
                        // 关闭旧的审核状态页，刷新“我的”的登记信息
                        EventBus.getDefault().post(new EventMessage(2007));
                        // MainActivity answers 2008 by reloading user info and then the
                        // registration.
                        EventBus.getDefault().post(new EventMessage(2008));
                        // The returned data is re-serialised to JSON so it can travel as a string
                        // extra.
                        ApplyStatusActivity.startWithStatus(ApplyRedPackActivity.this, JsonUtils.toJson(response.body().getData()));
                        // Finishing removes the form, so Back from the status screen does not
                        // return to it.
                        finish();
                    }
                });
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ApplyRedPackActivity.class));
    }

    /**
     * data is the registration as JSON, with the keys that initView reads.
     */
    public static void startWithData(Context context, String data) {
        Intent intent = new Intent(context, ApplyRedPackActivity.class);
        intent.putExtra("hashmap", data);
        context.startActivity(intent);
    }
}
