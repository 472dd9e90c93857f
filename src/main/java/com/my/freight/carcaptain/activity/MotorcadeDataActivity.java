/*
 * Shows fleet data on two pager tabs, real-time data and order statistics, under a toolbar whose
 * right icon asks for an email address. initViews builds the fragments, ties the pager to the tabs
 * and creates the input dialog once. initData makes the icon show that dialog, so it relies on
 * initViews having run. Confirming calls sendEmail, which posts the captain's user id and the
 * typed address and toasts the server's reply.
 */
package com.my.freight.carcaptain.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.adapter.FragmentListPagerAdapter;
import com.my.freight.base.BaseFragment;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.carcaptain.fragment.OrderStatisticsFragment;
import com.my.freight.carcaptain.fragment.RealDataFragment;

import http.request.JsonCallback;
import http.model.QueryMsg;
import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

import view.dialog.InputMessageDialog;

import widget.CommonToolbar2;

/**
 * Module：车队数据
 */

public class MotorcadeDataActivity extends BaseToolbarActivity {
    @BindView(R.id.common_toobar_s)
    CommonToolbar2 commonToolbar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_carrydetail)
    ViewPager vpCarrydetail;

    /**
     * Added in this order, so real-time data is page 0 and order statistics is page 1.
     */
    BaseFragment realDataFragment, orderStatisticsFragment;
    FragmentListPagerAdapter pagerAdapter;
    List<BaseFragment> fragments;
    /**
     * Built once in initViews and reused on every tap of the toolbar icon.
     */
    InputMessageDialog emailDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_captain_data;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean usesEventBus() {
        // False, since this screen has no EventBus subscriber.
        return false;
    }

    @Override
    public void initViews() {
        super.initViews();
        applyStatusBarPadding(commonToolbar);
        setToolbarTitle("车队数据");
        realDataFragment = new RealDataFragment();
        realDataFragment.setTitle("实时数据");
        orderStatisticsFragment = new OrderStatisticsFragment();
        orderStatisticsFragment.setTitle("下单统计");
        fragments = new ArrayList<>();
        fragments.add(realDataFragment);
        fragments.add(orderStatisticsFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        vpCarrydetail.setAdapter(pagerAdapter);
        // Tabs are created from the pager's pages, so this follows setAdapter.
        tabLayout.setupWithViewPager(vpCarrydetail);
        // Only the send button triggers sendEmail, passing the typed text as entered; cancelling
        // sends nothing.
        emailDialog = new InputMessageDialog(this)
                .setNegativeButton("取消").setPositiveButton("发送")
                .setTitle1("请输入邮箱地址！")
                .setOnListener(new InputMessageDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, String inputMessage, boolean confirm) {
                        if (confirm) {
                            sendEmail(inputMessage);
                        }
                    }
                });
    }

    @Override
    public void initView() {}

    @Override
    protected void initData() {
        // The toolbar's right icon is the only way to open the email dialog.
        commonToolbar.getImgRightOne().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailDialog.show();
            }
        });
    }

    /**
     * 发送邮箱
     */
    private void sendEmail(String email) {
        HttpParams httpParams = new HttpParams();
        // The logged-in user's id goes in as the captain, and the typed text as the target
        // address.
        httpParams.put("captainUserId", Constant.mPreManager.getUserId());
        httpParams.put("mailUrl", email);
        OkGo.<QueryMsg<Object>>post("http://freight.example/order/v1/tmsShipping/captain/sendMail")
                .params(httpParams)
                .execute(new JsonCallback<QueryMsg<Object>>(this, true) {

                    @Override
                    public void onCodeError(int code, String errorMsg) {
                        super.onCodeError(code, errorMsg);
                    }

                    @Override
                    public void onToast(String errorMsg) {
                        super.onToast(errorMsg);
                    }

                    // On success the server's message is shown; error paths only delegate to
                    // JsonCallback's handling.
                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response,
                                     String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Entry point for other screens; no extras are needed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MotorcadeDataActivity.class));
    }
}
