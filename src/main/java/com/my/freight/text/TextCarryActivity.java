/*
 * Shows a test page with a toolbar, enabled here and titled 测试, over the activity_text_carry
 * layout, and does nothing else. The static start method opens it with an explicit intent and no
 * extras.
 */
package com.my.freight.text;

import android.content.Context;
import android.content.Intent;

import com.my.freight.R;
import com.my.freight.base.BaseToolbarActivity;

/**
 * 测试页: the screen behind the 我的 tab's hidden test entry; a titled, empty page.
 */
public class TextCarryActivity extends BaseToolbarActivity {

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
        return R.layout.activity_text_carry;
    }

    @Override
    public void initView() {
        setToolbarTitle("测试");
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, TextCarryActivity.class));
    }
}
