/*
 * Provides the car captain settings screen. Tapping a row opens another screen, or shows a toast
 * for three rows, and a checkbox toggles a flag on the server. The checkbox is set from a stored
 * preference in initViews, and its change listener is added in initData. Each toggle posts enable
 * 1 or 0 with the user id. A successful reply shows the server message and posts EventMessage 2008
 * on the default EventBus, which this activity does not receive because usesEventBus returns
 * false.
 */
package com.my.freight.carcaptain.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.activity.BankCardActivity;
import com.my.freight.base.BaseActivity;

import http.request.JsonCallback;
import http.model.QueryMsg;
import http.utils.Constant;

import common.EventMessage;

import view.CommonSettingView;

public class CaptainSettingActivity extends BaseActivity {
    @BindView(R.id.csv_team_data)
    CommonSettingView csvTeamData;
    @BindView(R.id.csv_bill_data)
    CommonSettingView csvBillData;
    @BindView(R.id.csv_manager_bank)
    CommonSettingView csvManagerBank;
    @BindView(R.id.csv_get_apply)
    CommonSettingView csvGetApply;
    @BindView(R.id.csv_remind_people)
    CommonSettingView csvRemindPeople;
    @BindView(R.id.csv_car_manager)
    CommonSettingView csvCarManager;
    @BindView(R.id.csv_update_materia)
    CommonSettingView csvUpdateMateria;
    @BindView(R.id.cb_upstream_pay_type)
    CheckBox cbConfirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_captain_setting;
    }

    protected boolean useStatusLayout() {
        return false;
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();

        // No listener is attached yet, so this initial state is not sent to the server, provided
        // initData runs after this.
        cbConfirm.setChecked(Constant.mPreManager.isCaptureConfirm());
    }

    @Override
    public void initPage() {
    }

    @Override
    protected void initData() {
        super.initData();

        cbConfirm.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to enable=1, unchecked to 0.
                updateNoConfirmation(isChecked ? 1 : 0);
            }
        });
    }

    /**
     * Only the seven rows listed here dispatch; the checkbox is handled by its own listener.
     */
    @OnClick({R.id.csv_team_data, R.id.csv_bill_data, R.id.csv_manager_bank, R.id.csv_get_apply, R.id.csv_remind_people, R.id.csv_car_manager, R.id.csv_update_materia})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.csv_team_data:
                MotorcadeDataActivity.start(this);
                break;
            case R.id.csv_bill_data:
                BillCaptainActivity.start(this);
                break;
            case R.id.csv_manager_bank:
                //银行卡管理
                openActivity(BankCardActivity.class);
                break;
            case R.id.csv_get_apply:
                GetApplyActivity.start(this);
                break;
            case R.id.csv_remind_people:
                showToast("暂未开放");
                break;
            case R.id.csv_car_manager:
                showToast("暂未开放");
                break;
            case R.id.csv_update_materia:
                showToast("暂未开放");
                break;
        }
    }


    /**
     * enable is 1 or 0, taken straight from the checkbox state.
     */
    private void updateNoConfirmation(int enable) {
        HttpParams params = new HttpParams();
        params.put("enable", enable);
        params.put("carCaptainId", Constant.mPreManager.getUserId());

        com.lzy.okgo.OkGo.<QueryMsg<Object>>post("http://api.example/user/v1/tmsCaptain/updateNoConfirmation")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {
                    @Override
                    public void onCodeError(int e, String msg) {
                        super.onCodeError(e, msg);
                    }

                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response, String msg) {
                        // msg is the server's message for the update.
                        showToast(msg);
                        // Informs other subscribers of the change under code 2008.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(2008));
                    }

                    @Override
                    public void onToast(String msg) {
                        super.onToast(msg);
                    }
                });
    }


    /**
     * Opens the settings screen with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, CaptainSettingActivity.class));
    }


}
