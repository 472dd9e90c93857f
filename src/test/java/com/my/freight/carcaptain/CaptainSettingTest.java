/*
 * Tests the car captain's settings screen and the screens it opens, each against the test backend.
 * Every test first seeds backend tables through the CaptainTestSupport helpers, which also log the
 * session in. It then opens screens from recorded intents and checks rows, toasts and request
 * parameters. Most checks wait with await, because lists, requests and toasts complete
 * asynchronously. Tests that listen on EventBus register before the action and unregister before
 * asserting.
 */
package com.my.freight.carcaptain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;

import com.my.freight.R;
import com.my.freight.activity.BankCardActivity;
import com.my.freight.activity.BillDetailsActivity;
import com.my.freight.activity.OrderDetailActivity;
import com.my.freight.adapter.FragmentListPagerAdapter;
import com.my.freight.carcaptain.activity.BecomCaptainActivity;
import com.my.freight.carcaptain.activity.BillCaptainActivity;
import com.my.freight.carcaptain.activity.CaptainOrderListActivity;
import com.my.freight.carcaptain.activity.CaptainSettingActivity;
import com.my.freight.carcaptain.activity.FreeDriverActivity;
import com.my.freight.carcaptain.activity.GetApplyActivity;
import com.my.freight.carcaptain.activity.ManagerAccountActivity;
import com.my.freight.carcaptain.activity.MotorcadeDataActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.DateFormatter;
import app.util2.LatestToast;
import backend.Request;
import common.EventMessage;
import http.utils.Constant;

/**
 * The captain's settings (MotorcadeActivity's settings icon → CaptainSettingActivity) and the screens
 * it opens: join requests, motorcade data, bill details; and the captain bank account screens.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptainSettingTest extends CaptainTestSupport {

    /** Taps the setting row and returns the screen it starts, as its caller starts it. */
    private static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        // Taps the row. Robolectric does not launch the started activity; it records the intent
        // instead.
        tap(from.findViewById(row));
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the row starts a different screen than the test expects.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Builds the expected screen with the recorded intent, so it receives the same extras its
        // caller sent.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** A waybill whose freight the captain collects. */
    private void waybill(int captainUserId, int driverId, String driver, int status, double amount) {
        // The waybill code and car code end with the status digit, so the status-1 waybill can be
        // recognized in the detail intent.
        Map<String, Object> shipping = new LinkedHashMap<>();
        shipping.put("shippingCode", "YD2024050" + status);
        shipping.put("shippingCarCode", "冀A1234" + status);
        shipping.put("shippingDriverId", driverId);
        shipping.put("shippingDriverName", driver);
        shipping.put("shippingLoadProvince", "河北省");
        shipping.put("shippingLoadCity", "石家庄市");
        // The freight is paid to the captain's user id, which ties this waybill to that captain's
        // statistics and lists.
        shipping.put("shippingPaySource", 2);
        shipping.put("shippingPayUserId", captainUserId);
        shipping.put("shippingStatus", status);
        shipping.put("shippingPayableAmt", amount);
        // Rows in this table are keyed by shippingId.
        backend.table("tmsShipping", "shippingId").add(shipping);
    }

    /** The captain approves a driver's request and the driver becomes a member. */
    @Test
    public void captainApprovesAJoinRequest() throws Exception {
        // captain() logs this user in and marks the session as an enabled captain, so the settings
        // screen acts as that captain.
        int captainId = captain(driver("王五", "13800000001"), "王五", 1);
        // joinStatus 0 makes this tie a pending request, which is what the requests list shows.
        int cdId = tie(captainId, driver("李四", "13800000002"), 0);
        CaptainSettingActivity settings = Robolectric.buildActivity(CaptainSettingActivity.class).setup().get();
        GetApplyActivity requests = open(settings, R.id.csv_get_apply, GetApplyActivity.class);
        // The requests list reuses the rlv_bank_card id; listOf waits until it holds exactly one
        // row.
        RecyclerView list = listOf(requests.getWindow().getDecorView(), R.id.rlv_bank_card, 1);
        assertEquals("李四", row(list, 0, R.id.tv_car_num_item));
        assertEquals("13800000002", row(list, 0, R.id.tv_driver_item));
        // Tapping the row opens the confirm dialog that answer() finds by its title.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        answer("是否同意驾驶员加入车队", R.id.tv_dialog_positive);
        // An approved request leaves the list, so the item count drops from 1 to 0.
        await(() -> "已同意加入".equals(LatestToast.text()) && list.getAdapter().getItemCount() == 0);
        Request agree = backend.lastRequest("/user/v1/tmsCaptain/agreeApply");
        assertEquals(String.valueOf(cdId), agree.param("cdId"));
        assertEquals("1", agree.param("joinStatus"));
        // The backend row itself changes from 0 to 1, not just the screen.
        assertEquals(1, backend.table("tmsCaptainDriver", "cdId").find(cdId).get("joinStatus"));
    }

    /** Statistics, the idle drivers and the waybills on the way. */
    @Test
    public void captainSeesHisMotorcadesData() throws Exception {
        int userId = driver("王五", "13800000001");
        int captainId = captain(userId, "王五", 1);
        int busy = driver("李四", "13800000002");
        // Both drivers are members (joinStatus 1). Only the first one gets waybills, so the second
        // counts as idle.
        tie(captainId, busy, 1);
        tie(captainId, driver("赵六", "13800000003"), 1);
        // Two waybills for the busy driver: status 1 with amount 800, and status 4 with amount
        // 300.
        waybill(userId, busy, "李四", 1, 800);
        waybill(userId, busy, "李四", 4, 300);
        Map<String, Object> withdrawal = new LinkedHashMap<>();
        withdrawal.put("userId", userId);
        // A type-2 account record for the captain; its amount appears as 100.50 under the wait
        // price.
        withdrawal.put("recodeType", 2);
        withdrawal.put("recodeAmount", 100.5);
        backend.table("tmsAccountRecode", "recodeId").add(withdrawal);

        CaptainSettingActivity settings = Robolectric.buildActivity(CaptainSettingActivity.class).setup().get();
        MotorcadeDataActivity data = open(settings, R.id.csv_team_data, MotorcadeDataActivity.class);
        // The data screen is a ViewPager; page 0 holds the live figures and page 1 the waybill
        // figures.
        FragmentListPagerAdapter pages = (FragmentListPagerAdapter) ((ViewPager) data.findViewById(R.id.vp_carrydetail)).getAdapter();
        View real = pages.getFragment(0).getView();
        View orders = pages.getFragment(1).getView();
        // Waits for both pages to load. One waybill is in status 1, and the should price shows the
        // status-4 amount 300 with two decimals, not 800 or the sum.
        await(() -> "1".equals(text(real, R.id.tv_online_num)) && "300.00".equals(text(orders, R.id.tv_should_price)));
        // Two members minus the one with a waybill on the way leaves one idle driver.
        assertEquals("1", text(real, R.id.tv_statistics_num));
        // Place count includes both waybills, while success count includes only the status-4 one.
        assertEquals("2", text(orders, R.id.tv_place_num));
        assertEquals("1", text(orders, R.id.tv_success_num));
        assertEquals("100.50", text(orders, R.id.tv_wait_price));

        // The idle-drivers list is opened from the data screen and should show only the driver
        // without waybills.
        FreeDriverActivity free = open(data, R.id.tv_statistics_button, FreeDriverActivity.class);
        RecyclerView drivers = listOf(free.getWindow().getDecorView(), R.id.rlv_bank_card, 1);
        assertEquals("驾驶员：赵六", row(drivers, 0, R.id.tv_car_num_item));

        CaptainOrderListActivity onTheWay = open(data, R.id.tv_online_button, CaptainOrderListActivity.class);
        RecyclerView waybills = listOf(onTheWay.getWindow().getDecorView(), R.id.rlv, 1);
        assertEquals("在途", row(waybills, 0, R.id.tv_status));
        assertEquals("冀A12341\n李四", row(waybills, 0, R.id.tv_car_num));
        // The on-the-way list asks the backend for statuses 0 and 1, which is why only the
        // status-1 waybill appears.
        assertEquals("0,1", backend.lastRequest("/order/v1/tmsShipping/getCaptainShippingList").param("shippingStatusString"));
        waybills.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(onTheWay).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the row as a string extra; finding the status-1 waybill code
        // shows the right row was passed.
        assertTrue(detail.getStringExtra("mlistbean").contains("YD20240501"));
    }

    /** The report goes to the address typed; the app does not check its form. */
    @Test
    public void captainMailsTheReport() throws Exception {
        int userId = driver("王五", "13800000001");
        captain(userId, "王五", 1);
        MotorcadeDataActivity data = Robolectric.buildActivity(MotorcadeDataActivity.class).setup().get();
        // The mail action is the right icon of the data screen's toolbar.
        data.findViewById(R.id.common_toobar_s).findViewById(R.id.img_right_one).performClick();
        Dialog mail = dialog("请输入邮箱地址！");
        ((EditText) mail.findViewById(R.id.et_dialog_input)).setText("boss@example.com");
        mail.findViewById(R.id.tv_dialog_positive).performClick();
        await(() -> "发送成功".equals(LatestToast.text()));
        Request sent = backend.lastRequest("/order/v1/tmsShipping/captain/sendMail");
        // The report request names the captain by user id and sends the typed text unchanged as
        // mailUrl.
        assertEquals(String.valueOf(userId), sent.param("captainUserId"));
        assertEquals("boss@example.com", sent.param("mailUrl"));
    }

    /** The captain's bill records, a record's detail, and no date after today. */
    @Test
    public void captainReadsHisBills() throws Exception {
        int userId = driver("王五", "13800000001");
        captain(userId, "王五", 1);
        Map<String, Object> income = new LinkedHashMap<>();
        income.put("userId", userId);
        // Type 1 with status 1 is listed with the freight-income title and a leading plus sign.
        income.put("recodeType", 1);
        income.put("recodeStatus", 1);
        income.put("recodeAmount", 500);
        income.put("recodeCode", "YF0001");
        // Stamped with the current time, like a record created today.
        income.put("createTime", DateFormatter.getCurrentTime());
        backend.table("tmsAccountRecode", "recodeId").add(income);
        CaptainSettingActivity settings = Robolectric.buildActivity(CaptainSettingActivity.class).setup().get();
        BillCaptainActivity bills = open(settings, R.id.csv_bill_data, BillCaptainActivity.class);
        RecyclerView list = listOf(bills.getWindow().getDecorView(), R.id.rlv, 1);
        assertEquals("运费收入（成功)", row(list, 0, R.id.tv_bill_type));
        assertEquals("+ 500.00", row(list, 0, R.id.tv_bill_price));
        // The bill query filters by the captain's user id, sent as shippingPayUserId.
        assertEquals(String.valueOf(userId), backend.lastRequest("/order/api/v1/tmsAccount/queryRecodeList").param("shippingPayUserId"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(BillDetailsActivity.class.getName(), shadowOf(bills).getNextStartedActivity().getComponent().getClassName());

        tap(bills.findViewById(R.id.tv_selectfrom_time));
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) find(picker, DatePicker.class)).updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.findViewWithTag("btnSubmit").performClick();
        assertEquals("选择的日期应小于当前时间", LatestToast.text());
        // The rejected date sends no new query, so only the initial load's request exists.
        assertEquals(1, backend.requests("/order/api/v1/tmsAccount/queryRecodeList").size());
    }

    /**
     * Depth-first search that returns the first view of the given type under root, or null if
     * there is none.
     */
    private static View find(ViewGroup root, Class<?> type) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (type.isInstance(child)) return child;
            View found = child instanceof ViewGroup ? find((ViewGroup) child, type) : null;
            if (found != null) return found;
        }
        return null;
    }

    /**
     * EventBus subscriber that keeps the code of each EventMessage posted while it is registered,
     * in arrival order.
     */
    public static class Events {
        final List<Integer> codes = new ArrayList<>();

        @Subscribe
        public void on(EventMessage message) {
            codes.add(message.getCode());
        }
    }

    /** Collecting freight without the driver's confirmation, the bank cards, the closed entries. */
    @Test
    public void captainSwitchesOnCollectingWithoutConfirmation() throws Exception {
        int userId = driver("王五", "13800000001");
        captain(userId, "王五", 1);
        Events events = new Events();
        EventBus.getDefault().register(events);
        CaptainSettingActivity settings = Robolectric.buildActivity(CaptainSettingActivity.class).setup().get();
        // Toggling the checkbox sends the update at once, with no confirm step.
        settings.findViewById(R.id.cb_upstream_pay_type).performClick();
        await(() -> "设置成功".equals(LatestToast.text()));
        // Unregisters before asserting, so later posts cannot add codes to the checked list.
        EventBus.getDefault().unregister(events);
        Request update = backend.lastRequest("/user/v1/tmsCaptain/updateNoConfirmation");
        assertEquals("1", update.param("enable"));
        // The carCaptainId parameter holds the user id.
        assertEquals(String.valueOf(userId), update.param("carCaptainId"));
        assertEquals(1, backend.rows("tmsCarCaptain", "userId", userId).get(0).get("noConfirmationEnable"));
        // Exactly one event was posted during the toggle, with code 2008.
        assertEquals(Arrays.asList(2008), events.codes);

        tap(settings.findViewById(R.id.csv_remind_people));
        // The reminder row only shows a not-yet-open toast and starts nothing.
        assertEquals("暂未开放", LatestToast.text());
        tap(settings.findViewById(R.id.csv_manager_bank));
        assertEquals(BankCardActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the account screen's add row the user becomes a captain with his bank card. */
    @Test
    public void userBecomesACaptainWithHisBankCard() throws Exception {
        int userId = driver("王五", "13800000001");
        logIn(userId);
        // A verified identity in preferences makes the sign-up form fill in the name and id
        // number.
        Constant.mPreManager.setVerifyIdentity(true);
        Constant.mPreManager.setIdName("王五");
        Constant.mPreManager.setIdNumber("130102199001011234");
        ManagerAccountActivity account = Robolectric.buildActivity(ManagerAccountActivity.class).setup().get();
        RecyclerView cards = listOf(account.getWindow().getDecorView(), R.id.rcv_banklist, 1);
        // Lays out the card list by hand so its add row becomes a real view that can be tapped.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        BecomCaptainActivity become = open(account, R.id.cv_add_bank_card, BecomCaptainActivity.class);
        assertEquals("王五", text(become.getWindow().getDecorView(), R.id.et_havecardname_layout));
        assertEquals("130102199001011234", text(become.getWindow().getDecorView(), R.id.et_personnumber_layout));

        tap(become.findViewById(R.id.btn_add));
        // Submitting without a card number fails validation with a toast and sends nothing.
        assertEquals("请输入银行卡号", LatestToast.text());
        ((EditText) become.findViewById(R.id.et_bank_card_code)).setText("6217000010001234567");
        tap(become.findViewById(R.id.tv_belongbank_layout));
        ListView banks = ShadowDialog.getLatestDialog().findViewById(R.id.lv_bottom_list);
        // The bank list loads asynchronously into the bottom dialog, so the test waits for items
        // before clicking one.
        await(() -> banks.getAdapter().getCount() > 0);
        shadowOf(banks).performItemClick(2);
        assertEquals("中国银行", text(become.getWindow().getDecorView(), R.id.tv_belongbank_layout));
        ((EditText) become.findViewById(R.id.et_bank_card_tel)).setText("13800000009");
        tap(become.findViewById(R.id.btn_add));
        // The screen finishes after a successful sign-up.
        await(() -> become.isFinishing());
        assertEquals("开通成功", LatestToast.text());
        Request create = backend.lastRequest("/user/v1/tmsCaptain/createDriverCaptain");
        assertEquals(String.valueOf(userId), create.param("userId"));
        // The bank picked at list position 2 is sent as bankId 3.
        assertEquals("3", create.param("bankId"));
        assertEquals("6217000010001234567", create.param("bankNo"));
        assertEquals("13800000009", create.param("userMobile"));
        assertEquals("6217000010001234567", backend.rows("tmsCarCaptain", "userId", userId).get(0).get("bankNo"));
    }
}
