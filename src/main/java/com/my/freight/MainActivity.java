/*
 * Keeps tab state in the fragments array and in currentTab. On recreation, initPage refills the
 * array from the fragment manager by the tags tab0 to tab3 before the first selectTab, so existing
 * fragments are reused rather than added twice. The 2008 event runs a chain: fetch user info, save
 * it, post 2009, then fetch the registration and hand it to the 我的 fragment if that tab exists.
 */
package com.my.freight;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.my.freight.base.BaseActivity;
import com.my.freight.bean.TransmitLocation;
import com.my.freight.bean.UserInfoBean;
import com.my.freight.fragment.AccountFragment;
import com.my.freight.fragment.NewHomeFragment2;
import com.my.freight.fragment.NewMineFragment;
import com.my.freight.fragment.WayBillFragment;
import com.my.freight.message.push.PushService2;
import com.my.freight.newactivity.LoginActivity;

import common.DataMap;
import common.EventMessage;
import common.LogoutEvent;

import http.model.QueryMsg;
import http.request.JsonCallback;
import http.utils.Constant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import view.dialog.DisplayedDialog;

/**
 * 主页: the four tabs 首页 / 运单 / 账户 / 我的 (NewHomeFragment2, WayBillFragment, AccountFragment,
 * NewMineFragment), each added on its first selection and then hidden and shown. It answers the
 * tabs' events: 2008 refreshes the user info into the store and posts 2009, 907 shows the account
 * status, TransmitLocation locates the driver, LogoutEvent stops the push service and returns to the
 * login screen. Scan results (2009 home, 2008 waybills) go back to the tab that asked.
 */
public class MainActivity extends BaseActivity {

    /**
     * The order matches the fragment indices in selectTab: 0 home, 1 waybill, 2 account, 3 mine.
     */
    private static final int[] TAB_IDS = {R.id.tv_tab_home, R.id.tv_tab_waybill, R.id.tv_tab_account, R.id.tv_tab_mine};

    private final Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first selectTab never returns early.
     */
    private int currentTab = -1;
    private DisplayedDialog statusDialog;
    private AMapLocationClient locationClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    public void initPage() {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // A final per-iteration copy lets each anonymous listener capture its own index.
            final int tab = i;
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(tab);
                }
            });
        }
        statusDialog = new DisplayedDialog(this).setNegativeButton("取消").setPositiveButton("知道了")
                .setTitle1("账户状态异常，暂不能接单，请联系平台客服！");
        for (int i = 0; i < fragments.length; i++) {
            // After recreation, the fragment manager already holds the added fragments; picking
            // them up by tag stops selectTab from creating second copies.
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
        }
        // A missing extra opens the home tab.
        selectTab(getIntent().getIntExtra("tab", 0));
        // The push service starts only when the session store has a non-empty access token.
        if (!loader.getAccessToken().isEmpty()) {
            startService(new Intent(this, PushService2.class));
        }
        // 登录页完成使命
        EventBus.getDefault().post(new EventMessage(300));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a tab extra the current tab is passed, which selectTab ignores.
        selectTab(intent.getIntExtra("tab", currentTab));
    }

    private void selectTab(int tab) {
        // Reselecting the shown tab does nothing. tab must be 0 to 3, or fragments[tab] throws
        // ArrayIndexOutOfBoundsException.
        if (tab == currentTab) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Every other existing fragment is hidden in the same transaction, so only one stays
            // visible after the commit.
            if (i != tab && fragments[i] != null) transaction.hide(fragments[i]);
        }
        if (fragments[tab] == null) {
            // Index 3, or any index the earlier tests miss, gets NewMineFragment, which
            // loadRegistration relies on when casting slot 3.
            fragments[tab] = tab == 0 ? new NewHomeFragment2() : tab == 1 ? new WayBillFragment()
                    : tab == 2 ? new AccountFragment() : new NewMineFragment();
            // This tag is what initPage looks up on recreation.
            transaction.add(R.id.fl_main, fragments[tab], "tab" + tab);
        } else {
            transaction.show(fragments[tab]);
        }
        // commitNow applies the change at once, so the fragment is attached before currentTab is
        // updated and before any later selectTab.
        transaction.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == tab);
        }
        currentTab = tab;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing is by request code only: 2009 goes to home, 2008 to waybill, and any other code
        // stops here. A tab never opened has a null slot and gets nothing.
        Fragment asker = requestCode == 2009 ? fragments[0] : requestCode == 2008 ? fragments[1] : null;
        if (asker != null) {
            asker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventMessage message) {
        if (message.getCode() == 2008) {
            loadUserInfo();
        } else if (message.getCode() == 907) {
            // The isShowing check keeps repeated 907 events from showing the dialog again while it
            // is open.
            if (!statusDialog.isShowing()) statusDialog.show();
        }
    }

    private void loadUserInfo() {
        OkGo.<QueryMsg<UserInfoBean>>get("https://api.freight.example/user/v1/tmsUser/appUserInfo")
                .execute(new JsonCallback<QueryMsg<UserInfoBean>>(this, false) {
                    @Override
                    public void onResponseMsg(Response<QueryMsg<UserInfoBean>> response, String msg) {
                        // The store is updated before 2009 is posted, so subscribers reacting to
                        // 2009 read the new values.
                        LoginActivity.saveUserInfo(loader, response.body().getData());
                        EventBus.getDefault().post(new EventMessage(2009));
                        // Chained here, so the registration request is made only after the
                        // user-info response has been handled.
                        loadRegistration();
                    }
                });
    }

    /**
     * 税务登记 of the red packet, for the 我的 tab; no data leaves it null (not registered).
     */
    private void loadRegistration() {
        OkGo.<QueryMsg<DataMap<String, Object>>>get("https://api.freight.example/order/v1/tmsTaxRedController/getRegistration")
                .params("userId", loader.getUserId())
                .execute(new JsonCallback<QueryMsg<DataMap<String, Object>>>(this, false) {
                    @Override
                    public void onResponseMsg(Response<QueryMsg<DataMap<String, Object>>> response, String msg) {
                        // If the 我的 tab was never created, the result is dropped; the fragment
                        // gets it only on the next 2008 refresh after it exists.
                        if (fragments[3] != null) {
                            ((NewMineFragment) fragments[3]).setUserInfo(response.body().getData());
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(TransmitLocation location) {
        // The client is built once and reused. Because of setOnceLocation(true), each
        // TransmitLocation event asks for a single fix.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationClient.setLocationOption(new AMapLocationClientOption()
                    .setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy).setOnceLocation(true));
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Only a fix with error code 0 updates Constant.upLat and upLon and is
                    // reposted on EventBus; failed fixes are dropped.
                    if (aMapLocation.getErrorCode() == 0) {
                        Constant.upLat = aMapLocation.getLatitude();
                        Constant.upLon = aMapLocation.getLongitude();
                        EventBus.getDefault().post(aMapLocation);
                    }
                }
            });
        }
        locationClient.startLocation();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LogoutEvent event) {
        // Ignores further logout events once the activity is finishing.
        if (isFinishing()) return;
        stopService(new Intent(this, PushService2.class));
        loader.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so Back from the login
        // screen returns to none of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops locating only if a TransmitLocation event ever created the client.
        if (locationClient != null) locationClient.stopLocation();
    }

    /**
     * Brings the running main screen (or a new one) to the front on the given tab, closing the
     * screens above it.
     */
    public static void launch(Activity activity, int tab) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("tab", tab);
        // CLEAR_TOP closes the screens above an existing MainActivity. SINGLE_TOP then delivers
        // the intent to onNewIntent, which switches to the requested tab without recreating the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }
}
