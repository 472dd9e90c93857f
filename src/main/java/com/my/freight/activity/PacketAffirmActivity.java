/*
 * A screen that shows an amount handed to it and, on a tap of tv_again_apply, opens MainActivity.
 * launch puts the amount into the Intent under the key "redAmt", and initView reads it back into
 * tvMoney. The toolbar and event bus are switched off through the overrides.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.my.freight.MainActivity;
import com.my.freight.R;
import com.my.freight.base.BaseToolbarActivity;

public class PacketAffirmActivity extends BaseToolbarActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_red_status_affirm;
    }

    @Override
    public void initViews() {
        applyDefaultStatusBar();
    }

    @Override
    public void initView(){
        // The key must match the one written in launch; if the extra is absent, getStringExtra
        // returns null.
        String redAmt = getIntent().getStringExtra("redAmt");
        tvMoney.setText(redAmt);
    }

    @OnClick(R.id.tv_again_apply)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_again_apply:
                // This activity does not call finish, so it stays on the back stack under
                // MainActivity.
                MainActivity.launch(this,3);
                break;
        }
    }

    /**
     * This is the only shown way to pass in the amount. The string is shown as given, with no
     * formatting.
     */
    public static void launch(Activity mActivity,String redAmt) {
        Intent mIntent = new Intent(mActivity, PacketAffirmActivity.class);
        mIntent.putExtra("redAmt", redAmt);
        mActivity.startActivity(mIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, because ButterKnife looks up tvMoney among the views
        // already in the activity's window.
        ButterKnife.bind(this);
    }

}
