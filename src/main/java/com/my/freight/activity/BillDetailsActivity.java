/*
 * Shows one wallet income record. start puts the record's JSON in the intent, and initPage parses
 * it back into a DataMap. It then writes the record's kind, amount, status label, serial number
 * and time into the layout's text views. statusText is also used by the withdrawal details screen,
 * so both screens word the status codes the same way.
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
 * 账单详情: one income record of the wallet (freight or advance payment), given as JSON under
 * "hashmap" by the record lists.
 */
public class BillDetailsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_details;
    }

    @Override
    public void initPage() {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson builds a DataMap
        // of String to Object rather than a raw map.
        DataMap<String, Object> bill = JsonUtils.fromJson(getIntent().getStringExtra("hashmap"), new TypeToken<DataMap<String, Object>>() {
        }.getType());
        ((TextView) findViewById(R.id.tv_bill_type)).setText(bill.getAllString("sourceType").equals("2") ? "预付款收入" : "运费收入");
        ((TextView) findViewById(R.id.tv_bill_price)).setText("+ " + bill.getDoubleDecimalString("recodeAmount"));
        ((TextView) findViewById(R.id.tv_bill_status)).setText("状态：" + statusText(bill.getInteger("recodeStatus")));
        ((TextView) findViewById(R.id.tv_bill_order_code)).setText("账单流水号：" + bill.getAllString("recodeCode"));
        ((TextView) findViewById(R.id.tv_bill_time)).setText("时间：" + bill.getAllString("createTime"));
    }

    /** The record lists' labels: 1 成功, -1 失败, 0 入账中. */
    static String statusText(int status) {
        // A code not listed below gets an empty label, so the status line then reads just 状态：.
        switch (status) {
            case 1:
                return "成功";
            case -1:
                return "失败";
            case 0:
                return "入账中";
            default:
                return "";
        }
    }

    /**
     * This screen opts out of the event bus.
     */
    @Override
    protected boolean usesEventBus() {
        return false;
    }

    /**
     * The record must be passed as a JSON string, and initPage reads it back under the same
     * "hashmap" key.
     */
    public static void start(Activity activity, String json) {
        Intent intent = new Intent(activity, BillDetailsActivity.class);
        intent.putExtra("hashmap", json);
        activity.startActivity(intent);
    }
}
