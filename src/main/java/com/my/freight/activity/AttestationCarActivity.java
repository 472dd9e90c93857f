/*
 * Hosts a two-tab pager for vehicle verification, with a XingShiZhengAttestationFragment first and
 * a YunShuAttestationFragment second. Only the first fragment is given this activity as its
 * listeners. onResponse moves to the second tab and hands it HttpParams, onError moves to the
 * given tab and hands the second fragment a result string, and updateFragmentData pushes a map to
 * both tabs. Car data passed in as JSON under "carmap" is pushed to both fragments once at start
 * with the flag true, while later updates use false. initView relies on initViews having already
 * set the views and carData.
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

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.my.freight.R;
import com.my.freight.adapter.TabPagerAdapter;
import com.my.freight.base.BaseFragment;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.callback.MapBooleanCallback;
import com.my.freight.callback.ReadyCheck;
import com.my.freight.callback.ResponseCallback;
import com.my.freight.callback.ResultCallback;
import com.my.freight.fragment.attestation.XingShiZhengAttestationFragment;
import com.my.freight.fragment.attestation.YunShuAttestationFragment;

import common.DataMap;

import http.request.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AttestationCarActivity extends BaseToolbarActivity implements ResponseCallback, ResultCallback {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * One background per tab, indexed by position in createTabView; both entries are the same
     * selector, and the array must cover every tab that setupTabs styles.
     */
    private int[] tabIcons = new int[]{R.drawable.selector_tab, R.drawable.selector_tab};
    String[] tabTitles;

    /**
     * The index matches the pager position; every entry must implement MapBooleanCallback and
     * ReadyCheck, because initView, updateFragmentData and onBackPressed cast to those.
     */
    List<BaseFragment> fragments;
    XingShiZhengAttestationFragment xingShiZhengFragment;
    YunShuAttestationFragment yunShuFragment;

    DataMap<String, Object> carData;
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
        // The JSON is parsed with String values into a DataMap; initView later pushes carData to
        // the fragments only when it is non-null.
        carData = JsonUtils.fromJson(getIntent().getStringExtra("carmap"), new TypeToken<DataMap<String, String>>() {
        }.getType());
    }


    @Override
    public void initView() {
        tabTitles = getResources().getStringArray(R.array.attestation_car);
        fragments = new ArrayList<>();
        xingShiZhengFragment = new XingShiZhengAttestationFragment();
        xingShiZhengFragment.setOnScrollFragmentListener(this);
        xingShiZhengFragment.setFragHttpMapListener(this);
        fragments.add(xingShiZhengFragment);
        yunShuFragment = new YunShuAttestationFragment();
        fragments.add(yunShuFragment);
        // Titles come from the attestation_car array in pager order, so the array needs at least
        // two entries.
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，当前为系统默认模式
        tabLayout.setupWithViewPager(viewPager);// 将tabLayout与viewPager关联起来
        // With only two pages, a limit of 3 keeps both fragments instantiated while switching
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        // Only page 1 changes the selection; 0, a missing extra or any other value leaves the
        // first tab selected.
        int type = getIntent().getIntExtra("page",0);
        if (type == 1) {
            tabLayout.getTabAt(type).select();
        }
        // Custom tab views are applied after setupWithViewPager, because that call rebuilds the
        // tabs from the adapter and would drop views set earlier.
        setupTabs();
        if (carData != null) {
            // The launch data is sent with true and updateFragmentData sends later maps with
            // false, so the fragments get a different flag for each.
            for (Fragment fragment : fragments) {
                ((MapBooleanCallback) fragment).setMapData(carData,true);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * The toolbar back icon finishes at once, without the readiness check that onBackPressed
     * applies.
     */
    @OnClick(R.id.iv_authentication_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_authentication_back:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back finishes the screen only while the visible fragment reports isReady false;
        // while it reports true, back is ignored.
        ReadyCheck fragment = (ReadyCheck) fragments.get(viewPager.getCurrentItem());
        if (!fragment.isReady()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to each non-null fragment that the manager reports as visible, so a
        // result meant for a hidden tab is not delivered.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Styles exactly tabs 0 and 1; getTabAt returns null for a missing tab, so the pager must have
     * both pages.
     */
    private void setupTabs() {
        tabLayout.getTabAt(0).setCustomView(createTabView(0));
        tabLayout.getTabAt(1).setCustomView(createTabView(1));

    }

    public View createTabView(int position) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item_incom_layout, null);
        TextView title = tabView.findViewById(R.id.tab_item_title);
        title.setText(tabTitles[position]);
        TextView titleLine = tabView.findViewById(R.id.tab_item_title_line);
        titleLine.setBackgroundResource(tabIcons[position]);
        return tabView;
    }

    public static void startWithPage(Activity activity,int page) {
        Intent intent = new Intent(activity, AttestationCarActivity.class);
        intent.putExtra("page",page);
        activity.startActivity(intent);
    }

    public static void startWithCarData(Activity activity, String data) {
        Intent intent = new Intent(activity, AttestationCarActivity.class);
        intent.putExtra("carmap",data);
        activity.startActivity(intent);
    }

    @Override
    public void onResponse(HttpParams data) {
        // Switches to the second tab first and then hands it the parameters; the null check covers
        // a call made before initView created the fragment.
        viewPager.setCurrentItem(1);
        if(yunShuFragment != null) yunShuFragment.setPendingParams(data);
    }

    @Override
    public void  updateFragmentData(DataMap<String, Object> data) {
        // A null map is ignored; otherwise both fragments receive it with the flag false.
        if(data != null)
        for (Fragment fragment : fragments) {
            ((MapBooleanCallback) fragment).setMapData(data,false);
        }
    }

    @Override
    public void onError(int page, String result) {
        // page is used directly as the pager index, but the result text always goes to the second
        // tab's fragment, whatever page is chosen.
        viewPager.setCurrentItem(page);
        if (yunShuFragment != null) {
            yunShuFragment.onResult(result);
        }
    }

}
