/*
 * Shows the user's fleets on two pager tabs, those they manage and those they joined, under a
 * search box, a settings icon and a spinner menu. initViews builds the two fragments and ties the
 * pager to the tabs. initView rebuilds the spinner menu from the stored captain id and relies on
 * the list created in initViews. initData attaches the page, menu and search listeners. The scan
 * entry starts a QR scan; onActivityResult parses a "CARD_" payload, asks for confirmation, and
 * joinGroup posts the driver and captain ids, then refreshes the current tab and the menu; each
 * fragment in the pager is driven through InputListener casts.
 */
package com.my.freight.carcaptain.activity;

import common.DataMap;
import common.EventMessage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.my.freight.R;
import com.my.freight.adapter.FragmentListPagerAdapter;
import com.my.freight.base.BaseFragment;
import com.my.freight.base.BaseToolbarActivity;
import com.my.freight.carcaptain.fragment.AddGroupFragment;
import com.my.freight.carcaptain.fragment.ManagerGroupFragment;
import com.my.freight.carcaptain.listener.InputListener;
import com.my.freight.carcaptain.listener.ToggleListener;
import com.my.freight.view.myspinner.MySpinnerImage;
import com.my.freight.view.myspinner.SpinnerMenuItem;

import app.util.PermissionUtils;

import http.request.JsonCallback;
import http.request.JsonUtils;
import http.model.QueryMsg;
import http.utils.Constant;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.SearchEditext;
import view.dialog.DisplayedDialog;

/**
 * Module：我的车队
 */

public class MotorcadeActivity extends BaseToolbarActivity implements ToggleListener {
    /**
     * Toolbar container that receives the status bar padding in initViews.
     */
    @BindView(R.id.rl_toobar)
    RelativeLayout mRlToobar;
    /**
     * Settings icon; onBClick gates it on the captain flags, and onToggled(false) hides it.
     */
    @BindView(R.id.img_right_one_s)
    ImageView mIvSetting;
    /**
     * Spinner whose entries are replaced on every initView call.
     */
    @BindView(R.id.msp_right_tow)
    MySpinnerImage mIvMoreIcon;
    /**
     * Search box whose hint follows the selected page; a search is forwarded to the fragment on
     * the current page.
     */
    @BindView(R.id.et_search)
    SearchEditext searchEditext;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_carrydetail)
    ViewPager vpCarrydetail;

    /**
     * Menu entries, cleared and refilled by initView so they match the current captain id without
     * duplicates.
     */
    ArrayList<SpinnerMenuItem> moreMenuItems;
    /**
     * The manager fragment is page 0 and the joined fragment is page 1; getCurrentItem indexes
     * fragments by this order.
     */
    BaseFragment managerFragment, joinedFragment;
    FragmentListPagerAdapter pagerAdapter;
    List<BaseFragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_captain;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    /**
     * Returning true is what lets Event below receive EventMessage posts.
     */
    @Override
    public boolean usesEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it touches a fragment and the spinner; any code other than
     * 2009 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        // 2009: MainActivity has refreshed the user info, e.g. after the captain service was opened,
        // so the members and the scan entry follow the store's captain flags.
        if (message.getCode() == 2009) {
            ((InputListener) managerFragment).onFinish();
            initView();
        }
    }

    /**
     * The order fragments are added in fixes the tab order, and setupWithViewPager runs after
     * setAdapter so the tabs are built from the pager's pages.
     */
    @Override
    public void initViews() {
        super.initViews();
        applyStatusBarPadding(mRlToobar);
        moreMenuItems = new ArrayList<>();
        managerFragment = new ManagerGroupFragment();
        ((ManagerGroupFragment) managerFragment).setVisListener(this);
        managerFragment.setTitle("我管理的车队");
        joinedFragment = new AddGroupFragment();
        joinedFragment.setTitle("我加入的车队");
        fragments = new ArrayList<>();
        fragments.add(managerFragment);
        fragments.add(joinedFragment);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        vpCarrydetail.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(vpCarrydetail);
    }

    /**
     * Only a false value acts; true leaves the icon as it is, so nothing here shows it again once
     * hidden.
     */
    @Override
    public void onToggled(boolean isVisibility) {
        if (!isVisibility) {
            mIvSetting.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Clearing first keeps repeated calls, after the 2009 event or a successful join, from
        // adding duplicate entries.
        if (moreMenuItems.size() > 0) {
            moreMenuItems.clear();
        }
        moreMenuItems.add(new SpinnerMenuItem("加入车队", R.mipmap.motorcade_icon));
        // A stored captain id of -1 offers only the join entry; any other id also adds the scan
        // entry, and joinGroup sends that same id.
        if (Constant.mPreManager.getCaptureId() != -1) {
            moreMenuItems.add(new SpinnerMenuItem("扫一扫添加", R.mipmap.blue_scan_icon));
        }
        mIvMoreIcon.setItems(moreMenuItems);
    }

    @Override
    protected void initData() {
        vpCarrydetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 asks for a driver name and page 1 for a captain name; any other position
                // leaves the hint unchanged.
                if (position == 0) {
                    searchEditext.getEtSearch().setHint("请搜索驾驶员姓名");
                } else if (position == 1) {
                    searchEditext.getEtSearch().setHint("请搜索车队长姓名");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mIvMoreIcon.setOnSpinnerItemClickListener(new MySpinnerImage.OnSpinnerItemClickListener() {
            @Override
            public void onItemClick(View v, String settingName) {
                // Dispatch is on the label text, so these cases must match the labels added in
                // initView exactly.
                switch (settingName) {
                    case "加入车队":
                        JoinGroupActivity.start(MotorcadeActivity.this);
                        break;
                    case "扫一扫添加":
                        // The same request code 2019 is what onActivityResult checks to recognise
                        // this scan's result.
                        startQrScan(2019);
                        break;
                }
            }
        });
        searchEditext.setOnKeyBoardClickListener(new SearchEditext.OnKeyBoardClickListener() {
            @Override
            public void onSearchClick(String s) {
                ((InputListener) fragments.get(vpCarrydetail.getCurrentItem())).onEditText(searchEditext.getEtSearch());
            }
        });
    }

    /**
     * 扫一扫
     */
    private void startQrScan(int code) {
        /*
         * 6.0以上，权限适配
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and up the scan starts only if requestMissingPermissions returns true
            // for storage and camera; otherwise a toast points the user to the settings.
            List<String> permissionList = new ArrayList<>();
            permissionList.add(PermissionUtils.READ_EXTERNAL_STORAGE);
            permissionList.add(PermissionUtils.WRITE_EXTERNAL_STORAGE);
            permissionList.add(PermissionUtils.CAMERA);
            if (PermissionUtils.requestMissingPermissions(this, permissionList)) {
                ScanUtil.startScan(this,
                        code,
                        new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());

            } else {
                showToast("请到设置，权限管理，进行相应授权");
            }
        } else {
            // Below API 23 permissions are granted at install, so the scan starts at once with the
            // same QR-only options.
            ScanUtil.startScan(this, code, new HmsScanAnalyzerOptions.Creator()
                    .setHmsScanTypes(HmsScan.QRCODE_SCAN_TYPE).create());
        }

    }

    @OnClick({R.id.left_img_s, R.id.img_right_one_s})
    public void onBClick(View view) {
        // Back finishes the screen; settings opens CaptainSettingActivity only when both
        // isCarCaptain and isCarCaptainStatus hold, and otherwise shows a toast naming which check
        // failed.
        switch (view.getId()) {
            case R.id.left_img_s:
                finish();
                break;
            case R.id.img_right_one_s:
                if (Constant.mPreManager.isCarCaptain()) {
                    if (Constant.mPreManager.isCarCaptainStatus()) {
                        CaptainSettingActivity.start(this);
                    } else {
                        showToast("车队长身份已禁用！");
                    }
                } else {
                    showToast("您还不是车队长");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans, a missing Intent and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 2019) {
                String s = ((HmsScan) data.getParcelableExtra("SCAN_RESULT")).originalValue;
                // The check is contains, not a prefix test, and replace strips every "CARD_"
                // occurrence; for example "CARD_{"user_id":"7",...}" becomes the JSON object whose
                // user_id is passed to joinGroup.
                if (!TextUtils.isEmpty(s) && s.contains("CARD_")) {
                    // The anonymous TypeToken subclass keeps the generic DataMap type for Gson at
                    // runtime.
                    final Type type = new TypeToken<DataMap<String, Object>>() {
                    }.getType();
                    final DataMap<String, Object> map = JsonUtils.fromJson(s.replace("CARD_", ""), type);
                    new DisplayedDialog(MotorcadeActivity.this)
                            .setNegativeButton("取消").setPositiveButton("确定")
                            .setTitle1("确定添加驾驶员到你的车队吗？")
                            .setOnListener(new DisplayedDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // Only the positive button posts the join; cancel just closes
                                    // the dialog.
                                    if (confirm) {
                                        joinGroup(map.getInteger("user_id"));
                                    }
                                }
                            }).show();
                } else {
                    showToast("请重新扫描");
                }
            }
        }
    }

    /**
     * 加入车队
     */
    private void joinGroup(int userId) {
        final HttpParams params = new HttpParams();
        // The scanned user goes in as the driver and the stored captain id as the captain, the
        // same id that gated the scan entry.
        params.put("driverId", userId);
        params.put("carCaptainId", Constant.mPreManager.getCaptureId());
        OkGo.<QueryMsg<Object>>post("http://freight.example/user/v1/tmsCaptain/joinCaptain")
                .params(params)
                .execute(new JsonCallback<QueryMsg<Object>>(MotorcadeActivity.this, true) {

                    @Override
                    public void onCodeError(int code, String errorMsg) {
                        super.onCodeError(code, errorMsg);
                    }

                    @Override
                    public void onToast(String errorMsg) {
                        super.onToast(errorMsg);
                    }

                    // On success the fragment on the current page reloads, which need not be the
                    // manager page, and the menu is rebuilt from the stored captain id.
                    @Override
                    public void onResponseMsg(Response<QueryMsg<Object>> response,
                                     String msg) {
                        ((InputListener) fragments.get(vpCarrydetail
                                .getCurrentItem())).onFinish();
                        initView();
                    }
                });
    }

    /**
     * Entry point for other screens; no extras are needed.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MotorcadeActivity.class));
    }
}
