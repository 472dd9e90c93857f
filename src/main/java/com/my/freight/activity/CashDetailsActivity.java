/*
 * Shows one wallet withdrawal record. The JSON handed to start is parsed into a DataMap. Its
 * amount, status label, a progress note, the receiving bank card and its time then fill the
 * layout. The status label comes from BillDetailsActivity.statusText, so both detail screens read
 * the codes the same way.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.my.freight.R;
import com.my.freight.base.BaseActivity;

import common.DataMap;

import http.request.JsonUtils;

/**
 * 提现详情: one withdrawal record of the wallet, given as JSON under "hashmap" by the record lists.
 */
public class CashDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_details;
    }

    @Override
    public void initPage() {
        // The anonymous TypeToken keeps the generic DataMap type for Gson, as on the income
        // details screen.
        DataMap<String, Object> cash = JsonUtils.fromJson(getIntent().getStringExtra("hashmap"), new TypeToken<DataMap<String, Object>>() {
        }.getType());
        ((TextView) findViewById(R.id.tv_bill_price)).setText(cash.getDoubleDecimalString("recodeAmount"));
        ((TextView) findViewById(R.id.tv_bill_status)).setText("状态：" + BillDetailsActivity.statusText(cash.getInteger("recodeStatus")));
        // As in the list: a withdrawal in progress tells its reason, or when it arrives.
        String note = "";
        // Only status 0 (入账中) gets a note; success and failure leave that line empty. For example,
        // status 0 with recodeThirdResult "X" shows 原因:X, while status 0 with an empty result
        // shows 24小时到账.
        if (cash.getInteger("recodeStatus") == 0) {
            note = cash.getAllString("recodeThirdResult").isEmpty() ? "24小时到账" : "原因:" + cash.getAllString("recodeThirdResult");
        }
        ((TextView) findViewById(R.id.tv_bill_order_code)).setText(note);
        ((TextView) findViewById(R.id.tv_cash_bank)).setText("到账银行卡：" + cash.getAllString("bankName") + " " + cash.getAllString("bindBankAccount"));
        ((TextView) findViewById(R.id.tv_bill_time)).setText("时间：" + cash.getAllString("createTime"));
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * The record travels as a JSON string under "hashmap", the key initPage reads.
     */
    public static void start(Activity activity, String json) {
        Intent intent = new Intent(activity, CashDetailsActivity.class);
        intent.putExtra("hashmap", json);
        activity.startActivity(intent);
    }
}
