/*
 * Runs the trailer version of the vehicle verification screen: a two-tab pager with
 * XingShiZhengTrailerFragment first and YunShuTrailerFragment second, titled from
 * attestation_trailer. Only the first fragment gets this activity as its listeners. onResponse
 * moves to the second tab and passes it HttpParams through setParams, onError moves to the given
 * tab and gives the second fragment a result, and updateFragmentData pushes a map to both tabs.
 * JSON car data under "carmap" is parsed in initViews and pushed to both fragments at start with
 * the flag true, so initView depends on initViews having run first.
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
import com.my.freight.fragment.attestation.XingShiZhengTrailerFragment;
import com.my.freight.fragment.attestation.YunShuTrailerFragment;

import common.DataMap;

import http.request.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class AttestationCarTrailerActivity extends BaseToolbarActivity implements ResponseCallback, ResultCallback {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * A background for each tab position, read in createTabView; both entries are the same
     * selector.
     */
    private int[] tabIcons = new int[]{R.drawable.selector_tab, R.drawable.selector_tab};
    String[] tabTitles;

    /**
     * Kept in pager order; each entry is cast to MapBooleanCallback and ReadyCheck, so every
     * fragment added must implement both.
     */
    List<BaseFragment> fragments;
    XingShiZhengTrailerFragment xingShiZhengTrailerFragment;
    YunShuTrailerFragment yunShuTrailerFragment;

    DataMap<String,Object> carData;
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
        // Parsed with String values and held for initView, which pushes it only when it is
        // non-null.
        carData = JsonUtils.fromJson(getIntent().getStringExtra("carmap"),new TypeToken<DataMap<String, String>>(){}.getType());
    }


    @Override
    public void initView() {
        tabTitles = getResources().getStringArray(R.array.attestation_trailer);
        fragments = new ArrayList<>();
        xingShiZhengTrailerFragment = new XingShiZhengTrailerFragment();
        xingShiZhengTrailerFragment.setOnScrollFragmentListener(this);
        xingShiZhengTrailerFragment.setFragHttpMapListener(this);
        fragments.add(xingShiZhengTrailerFragment);
        yunShuTrailerFragment = new YunShuTrailerFragment();
        fragments.add(yunShuTrailerFragment);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
        tabLayout.setTabMode(TabLayout.MODE_FIXED);// 设置tab模式，当前为系统默认模式
        tabLayout.setupWithViewPager(viewPager);// 将tabLayout与viewPager关联起来
        // The limit is larger than the two pages, so neither fragment is destroyed when tabs
        // change.
        viewPager.setOffscreenPageLimit(3);
        // startWithCarData puts no page extra, so a launch that way reads 0 and the first tab
        // stays selected; only 1 selects the second tab.
        int type = getIntent().getIntExtra("page",0);
        if (type == 1) {
            tabLayout.getTabAt(type).select();
        }
        // Must follow setupWithViewPager, which recreates the tabs and would discard any custom
        // views applied before it.
        setupTabs();
        if (carData != null) {
            // The launch data goes out with true; updateFragmentData later uses false.
            for (Fragment fragment : fragments) {
                ((MapBooleanCallback) fragment).setMapData(carData,true);
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * The back icon closes the screen at once, skipping onBackPressed and its readiness check.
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
        // Back is swallowed while the current tab's fragment is ready; the activity closes only
        // when isReady is false.
        ReadyCheck fragment = (ReadyCheck) fragments.get(viewPager.getCurrentItem());
        if (!fragment.isReady()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shadows the fragments field: this list holds every fragment the manager knows, and only
        // the visible ones get the result.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void setupTabs() {
        // Covers tabs 0 and 1 only, so tabTitles and tabIcons need at least two entries.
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

    public static void startWithCarData(Activity activity, String data) {
        Intent intent = new Intent(activity, AttestationCarTrailerActivity.class);
        intent.putExtra("carmap", data);
        activity.startActivity(intent);
    }

    @Override
    public void onResponse(HttpParams data) {
        // The tab change comes before the hand-off; the null check guards against a call that
        // arrives before initView.
        viewPager.setCurrentItem(1);
        if (yunShuTrailerFragment != null) yunShuTrailerFragment.setParams(data);
    }

    @Override
    public void updateFragmentData(DataMap<String, Object> data) {
        // Null maps are dropped; non-null ones reach both fragments with the flag false.
        if (data != null)
            for (Fragment fragment : fragments) {
                ((MapBooleanCallback) fragment).setMapData(data, false);
            }
    }

    @Override
    public void onError(int page, String result) {
        // Any page index is passed straight to the pager, but the result always goes to the second
        // fragment.
        viewPager.setCurrentItem(page);
        if (yunShuTrailerFragment != null) {
            yunShuTrailerFragment.onResult(result);
        }
    }
}
