/*
 * Hosts a three-tab pager for personal verification: ShenFenAttestationFragment,
 * JiaShiAttestationFragment and BankCardFragment in that order, titled from attestation_id. Only
 * the first fragment receives this activity as its CodeCallback, and onCode moves the pager to the
 * index it is given. At start, when the stored preferences say identity is verified but driving
 * data is not present, the pager jumps straight to the second tab.
 */
package com.my.freight.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.my.freight.R;
import com.my.freight.adapter.TabPagerAdapter;
import com.my.freight.base.BaseFragment;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.callback.CodeCallback;
import com.my.freight.fragment.attestation.BankCardFragment;
import com.my.freight.fragment.attestation.JiaShiAttestationFragment;
import com.my.freight.fragment.attestation.ShenFenAttestationFragment;

import http.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class AttestationIdActivity extends BaseToolbarActivity implements CodeCallback {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Filled in initView from attestation_id; createTabView indexes it by position, so it needs at
     * least three entries.
     */
    String[] tabTitles;

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_attestation;
    }

    @Override
    public void initViews() {
        applyStatusBarPadding(findView(R.id.rl_title));
        tabLayout = findView(R.id.tl_authentication);
        viewPager = findView(R.id.vp_authentication);
    }


    @Override
    public void initView() {
        tabTitles = getResources().getStringArray(R.array.attestation_id);
        // The list is local, so this activity keeps no fragment references, and with no
        // onBackPressed override, back closes the screen normally.
        List<BaseFragment> fragments = new ArrayList<>();
        ShenFenAttestationFragment shenFenFragment = new ShenFenAttestationFragment();
        shenFenFragment.setOnScrollFragmentListener(this);
        fragments.add(shenFenFragment);
        fragments.add(new JiaShiAttestationFragment());
        fragments.add(new BankCardFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，当前为系统默认模式
        tabLayout.setupWithViewPager(viewPager);// 将tabLayout与viewPager关联起来
        // A limit of 2 with three pages keeps all three fragments alive from any tab.
        viewPager.setOffscreenPageLimit(2);
        // Only 1 selects the second tab; start() passes no page extra, which reads as 0.
        int type = getIntent().getIntExtra("page",0);
        if (type == 1) {
            tabLayout.getTabAt(type).select();
        }
        setupTabs();
        // Runs after the tabs are styled, and this jump to tab 1 overrides whatever page the
        // intent asked for.
        if(Constant.mPreManager.isVerifyIdentity() && !Constant.mPreManager.isHaveDriving())
            onCode(1);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_authentication_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_authentication_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only fragments that the manager reports as visible receive the forwarded result.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Three custom tab views, one per page; this must run after setupWithViewPager, which replaces
     * existing tabs.
     */
    private void setupTabs() {
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));
        tabLayout.getTabAt(2).setCustomView(createTabView(2));

    }

    public View createTabView(int position) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item_incom_layout, null);
        TextView title = tabView.findViewById(R.id.tab_item_title);
        title.setText(tabTitles[position]);
        TextView titleLine = tabView.findViewById(R.id.tab_item_title_line);
        // Every tab uses the same selector background, so no per-tab array is kept here.
        titleLine.setBackgroundResource(R.drawable.selector_tab);
        return tabView;
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity,AttestationIdActivity.class));
    }

    public static void startWithPage(Activity activity,int page) {
        Intent intent = new Intent(activity, AttestationIdActivity.class);
        intent.putExtra("page",page);
        activity.startActivity(intent);
    }

    @Override
    public void onCode(int code) {
        // code is used directly as the pager index, so 0, 1 and 2 map to the three tabs in list
        // order.
        viewPager.setCurrentItem(code);
    }
}
