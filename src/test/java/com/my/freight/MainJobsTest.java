/*
 * Drives the launcher, the main screen with its four tabs, the cargo search, the checks before
 * grabbing, a forced log-out and the red-packet claim in Robolectric, against the in-memory
 * backend and the preference store that AppTestSupport provides. Each test seeds backend rows
 * through user, order and row, opens screens with open, taps views, and then checks the views, the
 * requests the backend recorded and the values the store holds. open records every controller so
 * that tearDown can close it. next polls for the next started intent, and rows waits for a list to
 * reach an exact count before it forces a layout. refresh posts event 2008 so the screens reload
 * the user's data.
 */
package com.my.freight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.my.freight.activity.ApplyRedPackActivity;
import com.my.freight.activity.ApplyStatusActivity;
import com.my.freight.activity.AttestationCarActivity;
import com.my.freight.activity.AttestationIdActivity;
import com.my.freight.activity.CommWebViewActivity;
import com.my.freight.activity.OrderDetailActivity;
import com.my.freight.activity.PacketAffirmActivity;
import com.my.freight.fragment.AccountFragment;
import com.my.freight.fragment.NewMineFragment;
import com.my.freight.fragment.WayBillFragment;
import com.my.freight.newactivity.LoginActivity;
import com.my.freight.newactivity.MyGoodsSourceActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util2.LatestToast;
import common.EventMessage;

/**
 * The launcher and the main screen: log-in, the four tabs over what the backend stand-in holds, the
 * checks before grabbing, a forced log-out, the tax-registration red packet and its claim.
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest extends AppTestSupport {

    /**
     * Controllers in the order open created them. Index 0 is MainActivity in the tests that call
     * recreate or newIntent on it, so in those tests MainActivity must be the first screen opened.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Maps a backend table name to its primary-key column. The LinkedHashMap keeps insertion
     * order, and tables missing from it fall back to "id" in row.
     */
    private static final Map<String, String> ID_KEYS = new LinkedHashMap<>();

    static {
        // Table and key names alternate here. The loop below steps by two, so the twelve entries
        // give six pairs, and an odd count would throw ArrayIndexOutOfBoundsException at class
        // load.
        String[] keys = {"tmsOrder", "orderId", "tmsShipping", "shippingId", "tmsAccount", "accountId", "tmsAccountRecode", "recodeId",
                "tmsUserCarBean", "relationId", "tmsCarCaptain", "carCaptainId"};
        for (int i = 0; i < keys.length; i += 2) ID_KEYS.put(keys[i], keys[i + 1]);
    }

    /**
     * Each test starts as a driver in good standing (driver status 1) on the password login page.
     * The camera, location and storage permissions are granted up front so that permission prompts
     * never take the place of the dialogs the tests read.
     */
    @Before
    public void setUp() {
        tick = Duration.ofMillis(20);
        store.setDriverStatus(1);
        store.setLoginType(false);
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Pauses, stops and destroys every activity the test opened, in the order opened, so nothing
     * leaks into the next test.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A null intent becomes an explicit intent for the screen. setup() takes the activity
        // through create, start and resume and makes it visible before it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent == null ? new Intent(app, screen) : intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /** A tap the view takes (it has a click listener), and the looper run. */
    protected static void tap(View view) {
        // performClick returns true only if a click listener is set, so this assertion fails on a
        // view that ignores taps. idle then runs the work the tap posted.
        assertTrue(view.performClick());
        idle();
    }

    /** The next screen the activity starts, once it starts one. */
    private Intent next(Activity from) throws InterruptedException {
        // The one-element array lets the lambda hand its result out. getNextStartedActivity
        // removes the intent from the shadow's queue, so successive calls return successive
        // intents.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Only explicit intents have a component. An implicit one such as ACTION_DIAL would throw
     * NullPointerException here, which is why the dial checks read the action and data instead.
     */
    private static String component(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The list's rows, laid out. */
    private List<View> rows(RecyclerView list, int count) throws InterruptedException {
        // Waits for the exact item count, not just for a non-empty list. It then measures and lays
        // out a 1080×4000 px list so the view holders exist, because
        // findViewHolderForAdapterPosition returns null for rows that were never bound.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) rows.add(list.findViewHolderForAdapterPosition(i).itemView);
        return rows;
    }

    /**
     * Adds a confirmed user whose password is abc123. The role name follows the id: 8 gives 司机 and
     * any other id gives 货主, so user("owner1", 5) makes a cargo owner. The stored row map is
     * returned so callers can read userId.
     */
    private Map<String, Object> user(String name, int roleId) {
        return backend.users().add(map("userName", name, "userMobile", "13800000001", "userLoginPwd", "abc123",
                "userPayPwd", "123456", "groupId", 0, "confirmStatus", 1, "roleId", roleId, "roleName", roleId == 8 ? "司机" : "货主"));
    }

    /** A driver logged in as LoginActivity leaves him: token and user id stored. */
    private Object loggedIn() {
        // Logs the new driver in through the inherited logIn, which returns his user id, and
        // records role 8 in the store as a login would.
        int userId = logIn(user("driver1", 8));
        store.setRoleId(8);
        return userId;
    }

    /**
     * Inserts a row keyed by the table's id column, for example orderId for tmsOrder and id for
     * tmsUserIdcard, and returns the row map.
     */
    private Map<String, Object> row(String table, Object... keysAndValues) {
        return backend.table(table, ID_KEYS.getOrDefault(table, "id")).add(map(keysAndValues));
    }

    /**
     * Builds an order with one goods line (settlement quantity 500, 300 still waiting) and a name
     * of the form "loadCity-unloadCity". orderType 0 falls inside the "0,2,3" filter that the home
     * list sends.
     */
    private void order(String code, String company, int orderStatus, String loadCity, String unloadCity) {
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("goodsName", "精煤");
        goods.put("goodsSettlementQty", 500);
        goods.put("goodsWaitQty", 300);
        row("tmsOrder", "orderCode", code, "orderType", 0, "orderStatus", orderStatus, "orderPlanStatus", 1,
                "groupCompany", company, "orderSettlementClass", 2, "orderName", loadCity + "-" + unloadCity,
                "loadProvinceName", "山西省", "loadCityName", loadCity, "unloadProvinceName", "天津市", "unloadCityName", unloadCity,
                "orderSettlementUnitprice", 120, "tmsOrderGoodsList", Arrays.asList(goods),
                "orderLoadContactMobile", "13912345678", "createTime", "2024-05-01 08:00:00");
    }

    /**
     * Returns the view of the first attached fragment of the given class, or fails with
     * AssertionError when that tab was never added.
     */
    private static View tab(MainActivity main, Class<?> fragment) {
        for (android.support.v4.app.Fragment one : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(one)) return one.getView();
        }
        throw new AssertionError("no tab " + fragment.getSimpleName());
    }

    private MainActivity openMain() throws InterruptedException {
        MainActivity main = open(MainActivity.class, null);
        // The main screen counts as loaded once it has requested appUserInfo and stored a
        // non-empty user name, so tests can read the store right after this returns.
        await(() -> backend.lastRequest("/user/v1/tmsUser/appUserInfo") != null && !store.getUserName().isEmpty());
        return main;
    }

    // ---- the launcher ----

    @Test
    public void passwordLoginStoresTheUserAndOpensMain() throws Exception {
        // The ID-card and car-captain rows make login fill in the identity and captain flags. No
        // car row is added, so isVerifyCar must stay false.
        Object userId = user("driver1", 8).get("userId");
        row("tmsUserIdcard", "userId", userId, "idcardRealname", "张三", "idcardCode", "110101199001011234", "idcardAddress", "北京市东城区");
        row("tmsCarCaptain", "userId", userId, "carCaptainStatus", 1, "noConfirmationEnable", 1);
        LoginActivity login = open(LoginActivity.class, null);
        // The launcher loads the platform service number and shows it here, and the same number
        // has to land in the store.
        await(() -> text(login.getWindow().getDecorView(), R.id.tv_cus_tel).equals("联系平台：\n400-800-5656"));
        assertEquals("400-800-5656", store.getServiceTel());

        type(login, R.id.ed_username, "driver1");
        type(login, R.id.et_pwd, "abc123");
        ((CheckBox) login.findViewById(R.id.cb_contract)).setChecked(true);
        tap(login.findViewById(R.id.tv_login));
        Intent main = next(login);

        assertEquals(MainActivity.class.getName(), component(main));
        // The password login posts grant_type=password to the username token endpoint, then copies
        // the user's ID and captain details into the store.
        backend.Request token = backend.lastRequest("/auth/api/v1/app/username/token");
        assertEquals("password", token.param("grant_type"));
        assertEquals("abc123", token.param("password"));
        assertEquals(userId, store.getUserId());
        assertEquals("张三", store.getIdName());
        assertEquals("北京市东城区", store.getIdAddress());
        assertTrue(store.isVerifyIdentity() && store.isConfirmStatus() && store.isCarCaptain() && store.isCaptureConfirm());
        assertEquals(1, store.getCaptureId());
        assertFalse(store.isVerifyCar());
        assertFalse(store.isLoginType());
    }

    @Test
    public void smsCodeLoginOpensMain() throws Exception {
        // loginType true makes the launcher show the mobile field in place of the password field.
        user("driver1", 8);
        store.setLoginType(true);
        LoginActivity login = open(LoginActivity.class, null);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ed_tel).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.et_pwd).getVisibility());

        type(login, R.id.ed_tel, "13800000001");
        tap(login.findViewById(R.id.tv_send_code));
        // After a successful send, the code button turns into a countdown labelled 重新获取(…). The
        // code typed next is the one the backend issued for that number.
        await(() -> "验证码发送成功".equals(LatestToast.text()));
        assertTrue(text(login.getWindow().getDecorView(), R.id.tv_send_code).startsWith("重新获取("));
        type(login, R.id.et_code, backend.smsCode("13800000001"));
        ((CheckBox) login.findViewById(R.id.cb_contract)).setChecked(true);
        tap(login.findViewById(R.id.tv_login));

        assertEquals(MainActivity.class.getName(), component(next(login)));
        assertEquals("13800000001", backend.lastRequest("/auth/v1/app/mobile/token").param("mobile"));
        assertTrue(store.isLoginType());
    }

    @Test
    public void loginNeedsThePrivacyBoxAndADriver() throws Exception {
        user("owner1", 5);
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.ed_username, "owner1");
        type(login, R.id.et_pwd, "abc123");
        tap(login.findViewById(R.id.tv_login));
        assertEquals("请勾选隐私政策！", LatestToast.text());
        assertNull(backend.lastRequest("/auth/api/v1/app/username/token"));

        ((CheckBox) login.findViewById(R.id.cb_contract)).setChecked(true);
        tap(login.findViewById(R.id.tv_login));
        await(() -> "请登录司机角色".equals(LatestToast.text()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    // ---- the cargo feed and its search, the waybills, the wallet, the 我的 tab ----

    @Test
    public void eachTabShowsWhatTheBackendHolds() throws Exception {
        // Seeds one open plan and one with orderStatus 3, plus two shipments with statuses -5 and
        // 0. It also adds a wallet of 88.5 and one freight record dated now, so that the monthly
        // count is 1.
        Object userId = loggedIn();
        row("tmsUserIdcard", "userId", userId, "idcardRealname", "张三", "idcardCode", "110101199001011234");
        order("DD001", "晋能煤业", 2, "太原市", "滨海新区");
        order("DD002", "已结束的计划", 3, "大同市", "滨海新区");
        Map<String, Object> loading = row("tmsShipping", "shippingDriverId", userId, "shippingStatus", 0, "shippingLoadAddress", "太原市小店区",
                "shippingUnloadAddress", "天津市滨海新区", "orderSource", 1);
        row("tmsShipping", "shippingDriverId", userId, "shippingStatus", -5, "shippingLoadAddress", "大同市", "orderSource", 1);
        row("tmsAccount", "userId", userId, "accountType", 2, "balance", 88.5);
        row("tmsAccountRecode", "userId", userId, "recodeType", 1, "recodeStatus", 1, "findStatus", 1, "sourceType", 1,
                "recodeAmount", 88.5, "recodeCode", "YF001", "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        MainActivity main = openMain();
        View home = main.findViewById(R.id.fl_main);

        // 首页: the open plans, the in-transit banner, the prompts after 2009
        View card = rows((RecyclerView) home.findViewById(R.id.rlv), 1).get(0);
        // Only the status-2 plan appears, and the card masks the middle digits of the loading
        // contact's number.
        assertEquals("晋能煤业", text(card, R.id.tv_group_name));
        assertEquals("139****5678", text(card, R.id.tv_telphone_num));
        assertEquals("0,2,3", backend.lastRequest("/order/v1/order/list").param("orderTypeArray"));
        // One shipment with status 0 gives the banner "1条待装货运单进行中", which points to its loading
        // address.
        await(() -> home.findViewById(R.id.tl_news).getVisibility() == View.VISIBLE);
        assertEquals("1条待装货运单进行中", text(home, R.id.tv_bill_title));
        assertEquals("请到达：太原市小店区", text(home, R.id.tv_bill_title_content));
        // Identity is verified but there is no car row, so the home tab asks for car verification.
        // The negative button closes the dialog.
        await(() -> text(home, R.id.tv_info_verify).equals("身份信息"));
        assertEquals("为保证顺利接单，请添加车辆进行认证！", dialogTitle());
        tapDialog(R.id.tv_dialog_negative);

        // 运单: the header and the waybills of each status tab
        tap(main.findViewById(R.id.tv_tab_waybill));
        View waybills = tab(main, WayBillFragment.class);
        assertEquals("张三", text(waybills, R.id.tv_name));
        rows((RecyclerView) waybills.findViewById(R.id.rlv), 1);
        // The waybill tab first asks for status -5, and selecting tab 1 asks again with status 0.
        // Each request returns one row.
        assertEquals("-5", backend.lastRequest("/order/v1/tmsShipping/get/onshipping").param("shippingStatus"));
        ((android.support.design.widget.TabLayout) waybills.findViewById(R.id.tb)).getTabAt(1).select();
        await(() -> "0".equals(backend.lastRequest("/order/v1/tmsShipping/get/onshipping").param("shippingStatus")));
        rows((RecyclerView) waybills.findViewById(R.id.rlv), 1);

        // 账户: balance, bill counts, records; no card yet asks for one
        tap(main.findViewById(R.id.tv_tab_account));
        View account = tab(main, AccountFragment.class);
        // The 88.5 balance is shown with two decimals as "88.50", and the freight record reads "+
        // 88.50". With no bank card bound, the tab prompts to add one.
        await(() -> text(account, R.id.tv_exchange_num).equals("88.50"));
        assertEquals("1", text(account, R.id.tv_month_number));
        View bill = rows((RecyclerView) account.findViewById(R.id.rlv), 1).get(0);
        assertEquals("运费收入（成功)", text(bill, R.id.tv_bill_type));
        assertEquals("+ 88.50", text(bill, R.id.tv_bill_price));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "您还没有银行卡，请先添加银行卡！".equals(dialogTitle()));
        tapDialog(R.id.tv_dialog_negative);

        // 我的: name and verification, the service line
        store.setServiceTel("400-800-5656");
        tap(main.findViewById(R.id.tv_tab_mine));
        View mine = tab(main, NewMineFragment.class);
        assertEquals("张三", text(mine, R.id.tv_name));
        assertEquals("已认证", text(mine, R.id.tv_phone));
        tap(mine.findViewById(R.id.tv_call_me));
        // The positive button of the call dialog starts an ACTION_DIAL intent with a tel: URI
        // built from the stored number.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title_positive));
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-5656", dial.getDataString());

        // 首页 again: the waybill loaded waits for unloading; with a second one to load, the banner counts both
        loading.put("shippingStatus", 1);
        tap(main.findViewById(R.id.tv_tab_home));
        await(() -> text(home, R.id.tv_bill_title).equals("1条待卸货运单进行中"));
        assertEquals("请到达：天津市滨海新区", text(home, R.id.tv_bill_title_content));
        // A second shipment with status 0 next to the one with status 1 makes the banner count
        // both as "2条在途运单进行中". Leaving and coming back to 首页 makes it reload.
        row("tmsShipping", "shippingDriverId", userId, "shippingStatus", 0, "shippingLoadAddress", "大同市", "orderSource", 1);
        tap(main.findViewById(R.id.tv_tab_mine));
        tap(main.findViewById(R.id.tv_tab_home));
        await(() -> text(home, R.id.tv_bill_title).equals("2条在途运单进行中"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tl_news).getVisibility());
    }

    /** Recreated (a configuration change, a restored process), the screen reuses its restored tabs. */
    @Test
    public void aRecreatedMainKeepsOneFragmentPerTab() throws Exception {
        loggedIn();
        openMain();
        // recreate rebuilds MainActivity from its saved state on the same controller, and settle
        // lets the restored fragments attach.
        ActivityController<?> controller = opened.get(0).recreate();
        MainActivity main = (MainActivity) controller.get();
        settle();
        tap(main.findViewById(R.id.tv_tab_waybill));
        // After tapping 运单, every fragment in fl_main must be hidden except WayBillFragment. A
        // restored copy of a tab sitting next to a new one would fail this, and the class name in
        // the message identifies which fragment did.
        for (android.support.v4.app.Fragment one : main.getSupportFragmentManager().getFragments()) {
            if (one.getId() == R.id.fl_main) {
                assertEquals(one.getClass().getSimpleName(), one instanceof WayBillFragment, !one.isHidden());
            }
        }
    }

    @Test
    public void cargoListSearchesThePlans() throws Exception {
        loggedIn();
        order("DD001", "晋能煤业", 2, "太原市", "滨海新区");
        order("DD002", "同煤集团", 2, "大同市", "东丽区");
        MainActivity main = openMain();
        // tv_more starts MyGoodsSourceActivity. That intent is then opened by hand, since
        // Robolectric does not launch started activities itself.
        tap(main.findViewById(R.id.tv_more));
        Intent intent = next(main);
        assertEquals(MyGoodsSourceActivity.class.getName(), component(intent));
        MyGoodsSourceActivity list = open(MyGoodsSourceActivity.class, intent);
        rows((RecyclerView) list.findViewById(R.id.rlv), 2);

        // The search sends the typed text as appSearchDesc, and only the plan whose company
        // matches comes back.
        type(list, R.id.et_commonEdit_search, "同煤");
        tap(list.findViewById(R.id.iv_commonEdit_search));
        View card = rows((RecyclerView) list.findViewById(R.id.rlv), 1).get(0);
        assertEquals("同煤集团", text(card, R.id.tv_group_name));
        assertEquals("同煤", backend.lastRequest("/order/v1/order/list").param("appSearchDesc"));
    }

    // ---- what grabbing and calling ask for first; a scanned dispatch ----

    @Test
    public void grabbingAsksForAccountIdentityCarAndContractFirst() throws Exception {
        // The checks run in a fixed order: account status, identity, car and transport contract.
        // Each step satisfies one check in the backend, then calls refresh until the store shows
        // it, and taps grab again to reach the next check.
        Object userId = loggedIn();
        // driverStatus 0 in the driver row overrides the status of 1 set in setUp once the user
        // info loads, so the first tap hits the account-status check.
        Map<String, Object> driver = row("tmsUserDriver", "userId", userId, "driverName", "张三", "driverStatus", 0);
        order("DD001", "晋能煤业", 2, "太原市", "滨海新区");
        MainActivity main = openMain();
        View rob = rows((RecyclerView) main.findViewById(R.id.rlv), 1).get(0).findViewById(R.id.tv_rob_bill);

        tap(rob);
        assertEquals("账户状态异常，暂不能接单，请联系平台客服！", dialogTitle());
        tapDialog(R.id.tv_dialog_negative);
        driver.put("driverStatus", 1);
        refresh(() -> store.getDriverStatus() == 1);

        tap(rob);
        assertEquals("为保证顺利接单，请进行身份认证！", dialogTitle());
        tapDialog(R.id.tv_dialog_positive);
        assertEquals(AttestationIdActivity.class.getName(), component(next(main)));
        row("tmsUserIdcard", "userId", userId, "idcardRealname", "张三", "idcardCode", "110101199001011234");
        refresh(store::isVerifyIdentity);

        tap(rob);
        assertEquals("为保证顺利接单，请添加车辆进行认证！", dialogTitle());
        tapDialog(R.id.tv_dialog_positive);
        assertEquals(AttestationCarActivity.class.getName(), component(next(main)));
        row("tmsUserCarBean", "userId", userId, "carId", 3, "carCode", "晋A12345");
        refresh(store::isVerifyCar);

        tap(rob);
        assertEquals("为了保证正常接单，请签署运输协议！", dialogTitle());
        tapDialog(R.id.tv_dialog_positive);
        assertEquals(CommWebViewActivity.class.getName(), component(next(main)));
        // Giving the user row a contract image is what makes the store's contract path non-empty,
        // which clears the last check.
        backend.users().find(userId).put("userContractImg", "https://files.example/contract/1.pdf");
        refresh(() -> !store.getContractPath().isEmpty());

        tap(rob);
        // With every check passed, grabbing opens the order detail with the order code in qrCood
        // and isgrab set to true.
        Intent grab = next(main);
        assertEquals(OrderDetailActivity.class.getName(), component(grab));
        assertEquals("DD001", grab.getStringExtra("qrCood"));
        assertTrue(grab.getBooleanExtra("isgrab", false));

        // calling the cargo owner passes the same checks, then dials his full number
        tap(rows((RecyclerView) main.findViewById(R.id.rlv), 1).get(0).findViewById(R.id.ll_call_phone));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title_positive));
        assertEquals("tel:13912345678", next(main).getDataString());

        // the same driver scans a dispatch code: the result comes back to the home tab
        tap(main.findViewById(R.id.iv_scan_home));
        Intent scan = next(main);
        assertEquals(ScanKitActivity.class.getName(), component(scan));
        // The scan result comes back as an HmsScan in the ScanUtil.RESULT extra. The order code
        // DD001 at the end of the scanned text becomes qrCood, and isgrab is false for a scanned
        // dispatch.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(ScanUtil.RESULT, new HmsScan(HmsScan.QRCODE_SCAN_TYPE, "QC_PLAN_1_DD001")));
        Intent confirm = next(main);
        assertEquals(OrderDetailActivity.class.getName(), component(confirm));
        assertEquals("DD001", confirm.getStringExtra("qrCood"));
        assertFalse(confirm.getBooleanExtra("isgrab", false));
    }

    /** What a tab does after the user's data changed: post 2008, wait for the store. */
    private void refresh(BooleanSupplier stored) throws InterruptedException {
        EventBus.getDefault().post(new EventMessage(2008));
        await(stored);
        shadowOf(Looper.getMainLooper()).idle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
    }

    // ---- a forced log-out ----

    @Test
    public void anExpiredTokenReturnsToLogin() throws Exception {
        loggedIn();
        MainActivity main = openMain();
        // With its token dropped, the next reload triggered by event 2008 sends the app back to
        // the login screen with FLAG_ACTIVITY_CLEAR_TASK. The stored token becomes "" and the user
        // id -1, and MainActivity finishes.
        backend.dropToken(store.getAccessToken());
        EventBus.getDefault().post(new EventMessage(2008));
        Intent login = next(main);
        assertEquals(LoginActivity.class.getName(), component(login));
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", store.getAccessToken());
        assertEquals(-1, store.getUserId());
        assertTrue(main.isFinishing());
    }

    // ---- the tax-registration red packet and its claim ----

    @Test
    public void redPacketIsRegisteredApprovedAndClaimed() throws Exception {
        Object userId = loggedIn();
        // Putting the identity fields in the store lets the red-packet form open already filled
        // in.
        store.setIdName("张三");
        store.setIdNumber("110101199001011234");
        store.setUserMobile("13800000001");
        MainActivity main = openMain();
        tap(main.findViewById(R.id.tv_tab_mine));
        View mine = tab(main, NewMineFragment.class);
        tap(mine.findViewById(R.id.tv_red_packet));
        Intent apply = next(main);
        assertEquals(ApplyRedPackActivity.class.getName(), component(apply));

        ApplyRedPackActivity form = open(ApplyRedPackActivity.class, apply);
        assertEquals("张三", text(form.getWindow().getDecorView(), R.id.et_name));
        tap(form.findViewById(R.id.tv_submit));
        Intent status = next(form);
        assertEquals(ApplyStatusActivity.class.getName(), component(status));
        // Submitting creates a tax registration with status 1 that carries the stored ID number,
        // then opens the status screen.
        Map<String, Object> registration = backend.table("tmsTaxRegistration", "registrationId").first("userId", userId);
        assertEquals("110101199001011234", registration.get("registrationIdcard"));
        assertEquals(1, registration.get("registrationStatus"));
        // Dialogs from the submit are cleared so that the next tap's dialog is the one read.
        settle();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) dialog.dismiss();
        tap(mine.findViewById(R.id.tv_red_packet));
        assertEquals("已提交：已提交税务登记，请等待审核", dialogTitle());

        // the platform approves it; back on 我的 the approved dialog leads to the claim
        registration.put("registrationStatus", 2);
        registration.put("redAmt", 66);
        tap(main.findViewById(R.id.tv_tab_waybill));
        tap(main.findViewById(R.id.tv_tab_mine));
        settle();
        tap(mine.findViewById(R.id.tv_red_packet));
        assertEquals("审核通过：税务登记已通过", dialogTitle());
        tapDialog(R.id.tv_dialog_positive);
        Intent approved = next(main);
        ApplyStatusActivity claim = open(ApplyStatusActivity.class, approved);
        assertEquals("開", text(claim.getWindow().getDecorView(), R.id.tv_show_status));
        tap(claim.findViewById(R.id.tv_show_status));
        // The second child of the open button's parent must end above the button's top edge, that
        // is, the title must not overlap the button.
        View packet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View title = ((ViewGroup) packet.findViewById(R.id.tv_open).getParent()).getChildAt(1);
        assertTrue(title.getBottom() <= packet.findViewById(R.id.tv_open).getTop());
        // Opening the packet starts PacketAffirmActivity with the amount formatted as "66.00" and
        // moves the registration to status 3.
        tap(packet.findViewById(R.id.tv_open));
        Intent affirm = next(claim);
        assertEquals(PacketAffirmActivity.class.getName(), component(affirm));
        assertEquals("66.00", affirm.getStringExtra("redAmt"));
        assertEquals(3, registration.get("registrationStatus"));
        // a second claim is refused: the refusal shows and no confirmation opens
        ApplyStatusActivity again = open(ApplyStatusActivity.class, approved);
        tap(again.findViewById(R.id.tv_show_status));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_open));
        await(() -> backend.requests("/order/v1/tmsTaxRedController/getTaxRed").size() == 2);
        settle();
        assertEquals("红包不可领取", LatestToast.text());
        assertNull(shadowOf(again).getNextStartedActivity());

        // the amount shown; back on 我的, the wallet lists it
        PacketAffirmActivity done = open(PacketAffirmActivity.class, affirm);
        assertEquals("66.00", text(done.getWindow().getDecorView(), R.id.tv_money));
        // The confirmation's button returns to MainActivity. The intent is delivered with
        // newIntent to the first controller, and 我的 must remain the shown tab.
        tap(done.findViewById(R.id.tv_again_apply));
        Intent back = next(done);
        assertEquals(MainActivity.class.getName(), component(back));
        opened.get(0).newIntent(back);
        assertTrue(mine.isShown());
        tap(main.findViewById(R.id.tv_tab_account));
        View account = tab(main, AccountFragment.class);
        // The wallet now holds the 66, shown as "66.00", and the newest record is red-packet
        // income.
        await(() -> text(account, R.id.tv_exchange_num).equals("66.00"));
        assertTrue(text(rows((RecyclerView) account.findViewById(R.id.rlv), 1).get(0), R.id.tv_bill_type).startsWith("红包收入"));
    }
}
