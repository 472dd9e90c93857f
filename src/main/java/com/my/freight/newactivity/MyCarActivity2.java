/*
 * Hosts two car lists, head cars and trailers, as tabs over a ViewPager. Its add button opens the
 * attestation screen that matches the tab currently shown. initView adds the fragments in a fixed
 * order, which makes tab 0 the heads and tab 1 the trailers, and onViewClicked relies on that
 * order. The "page" extra picks the tab shown first.
 */
package com.my.freight.newactivity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.my.freight.R;
import com.my.freight.activity.AttestationCarActivity;
import com.my.freight.activity.AttestationCarTrailerActivity;
import com.my.freight.adapter.FragmentListPagerAdapter;
import com.my.freight.base.BaseFragment;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.fragment.carlist.CarHeadFragment;
import com.my.freight.fragment.carlist.CarTrailerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的车辆（车头列表、挂车列表）
 */
public class MyCarActivity2 extends BaseToolbarActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_carrydetail)
    ViewPager vpCarrydetail;

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public boolean usesEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_car2;
    }

    @Override
    public void initViews() {
        super.initViews();
        setToolbarTitle("我的车辆");
        applyStatusBarPadding(toolbar);
    }

    /**
     * Built in initView. Their order in fragments sets the tab order.
     */
    BaseFragment headFragment;
    BaseFragment trailerFragment;
    FragmentListPagerAdapter pagerAdapter;
    List<BaseFragment> fragments;

    @Override
    public void initView() {
        headFragment = new CarHeadFragment();
        headFragment.setTitle("车头列表");
        trailerFragment = new CarTrailerFragment();
        trailerFragment.setTitle("挂车列表");

        fragments = new ArrayList<>();
        fragments.add(headFragment);
        fragments.add(trailerFragment);

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);

        vpCarrydetail.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per pager page and keeps the tab selection in step
        // with swipes.
        tabLayout.setupWithViewPager(vpCarrydetail);
        int page = getIntent().getIntExtra("page", 0);
        // page must be 0 or 1 because only two tabs exist. A missing extra selects the first tab.
        tabLayout.getTabAt(page).select();
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.iv_addaddress_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_addaddress_layout:
                // Tab 0 adds a head car and tab 1 adds a trailer. An empty string is passed where
                // existing car data would go.
                switch (tabLayout.getSelectedTabPosition()) {
                    case 0:
                        AttestationCarActivity.startWithCarData(this, "");
                        break;
                    case 1:
                        AttestationCarTrailerActivity.startWithCarData(this, "");
                        break;
                }
                break;
        }
    }

    /**
     * page selects the starting tab: 0 for heads, 1 for trailers.
     */
    public static void startForResult(Activity activity, int requestCode, int page) {
        Intent it = new Intent(activity, MyCarActivity2.class);
        it.putExtra("page", page);
        activity.startActivityForResult(it, requestCode);
    }

}
