/*
 * Drives the motorcade screens under Robolectric. Each test seeds users and captains through the
 * support class's helpers, builds the activities and clicks their views. It then checks the
 * rendered rows and the parameters of the requests the backend recorded. Scan flows hand a result
 * intent back to MotorcadeActivity through receiveResult: one test uses a real ScanKitActivity
 * run, and the others use a hand-made HmsScan extra. The two private helpers reach into the
 * pager's fragment views and into the spinner's popup menu.
 */
package com.my.freight.carcaptain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.hmsscankit.ScanKitActivity;
import com.huawei.hms.ml.scan.HmsScan;
import com.my.freight.MainActivity;
import com.my.freight.R;
import com.my.freight.adapter.FragmentListPagerAdapter;
import com.my.freight.carcaptain.activity.ApplyRecordActivity;
import com.my.freight.carcaptain.activity.JoinGroupActivity;
import com.my.freight.carcaptain.activity.MotorcadeActivity;
import com.my.freight.carcaptain.activity.QRCoodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.util2.LatestToast;
import backend.Request;
import view.MySmartRefreshLayout;

/**
 * My motorcade (Mine tv_motorcade → MotorcadeActivity): the driver's QR card, joining a motorcade,
 * opening the captain service, adding a driver by his card and removing a member.
 */
@RunWith(RobolectricTestRunner.class)
public class MotorcadeTest extends CaptainTestSupport {

    /**
     * Returns the root view of the fragment at index in the vp_carrydetail pager; the cast assumes
     * the pager's adapter is a FragmentListPagerAdapter.
     */
    private static View page(MotorcadeActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.vp_carrydetail);
        return ((FragmentListPagerAdapter) pager.getAdapter()).getFragment(index).getView();
    }

    /** Opens the spinner's menu and taps the entry named name. */
    private static void menu(MotorcadeActivity screen, String name) {
        // The spinner is clicked first because the entries are read from the popup window the
        // application shadow saw last; without the click, an older popup, or none, would be
        // searched.
        screen.findViewById(R.id.msp_right_tow).performClick();
        LinearLayout entries = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Entries are matched by exact text, and the first match is clicked before the loop
        // returns, so a repeated label only ever reaches its first row.
        for (int i = 0; i < entries.getChildCount(); i++) {
            if (((TextView) entries.getChildAt(i)).getText().toString().equals(name)) {
                entries.getChildAt(i).performClick();
                return;
            }
        }
        // An unknown label fails the test with the label named, instead of letting the test go on
        // with nothing clicked.
        throw new AssertionError("no menu entry " + name);
    }

    /** The captain scans the card the driver shows, confirms, and the driver joins his list. */
    @Test
    public void captainAddsTheDriverWhoseCardHeScans() throws Exception {
        // Logged in as the driver, the card screen shows his mobile number after 姓名 and copies the
        // card code to the clipboard; the test keeps that code to feed the scanner later.
        int driverId = driver("李四", "13800000002");
        logIn(driverId);
        QRCoodActivity card = Robolectric.buildActivity(QRCoodActivity.class).setup().get();
        assertEquals("姓名：13800000002", ((TextView) card.findViewById(R.id.tv_group_name)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.iv_qrcood_cood)).getDrawable());
        ClipboardManager clipboard = (ClipboardManager) card.getSystemService(Context.CLIPBOARD_SERVICE);
        String code = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied code must start with CARD_ and carry the driver's id as a JSON user_id field;
        // passing code as the message shows the actual text if the check fails.
        assertTrue(code, code.startsWith("CARD_") && code.contains("\"user_id\":\"" + driverId + "\""));

        // A second user is made captain; the 1 passed here is the state that the disabled-captain
        // test replaces with 0.
        int captainId = captain(driver("王五", "13800000001"), "王五", 1);
        // Permissions are granted before the screen is built, since the scan entry is expected
        // below to start the scanner for a result at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MotorcadeActivity screen = Robolectric.buildActivity(MotorcadeActivity.class).setup().get();
        // The menu is opened only after the screen's first driverCaptainList request has been
        // recorded.
        await(() -> backend.lastRequest("/user/v1/tmsCaptain/driverCaptainList") != null);
        menu(screen, "扫一扫添加");
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ScanKitActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner is started with request code 2019; the same intent is passed back to
        // receiveResult below, so the result reaches the matching request.
        assertEquals(2019, scan.requestCode);
        Activity scanner = Robolectric.buildActivity(ScanKitActivity.class, scan.intent).setup().get();
        // The scanner's content root is used as a group whose first child takes the typed code and
        // whose second child submits it; the scanner's result intent is then delivered to the
        // motorcade screen by hand.
        ViewGroup scanView = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) scanView.getChildAt(0)).setText(code);
        scanView.getChildAt(1).performClick();
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        // Adding asks for confirmation, and only the positive answer is followed here by the
        // joinCaptain request.
        answer("确定添加驾驶员到你的车队吗？", R.id.tv_dialog_positive);

        await(() -> backend.lastRequest("/user/v1/tmsCaptain/joinCaptain") != null);
        Request join = backend.lastRequest("/user/v1/tmsCaptain/joinCaptain");
        // The join pairs the scanned driver's id with the id returned by captain(), which ties the
        // card's user_id to the request.
        assertEquals(String.valueOf(driverId), join.param("driverId"));
        assertEquals(String.valueOf(captainId), join.param("carCaptainId"));
        // The member list on the first pager page must hold one row, showing the driver's name.
        RecyclerView members = listOf(page(screen, 0), R.id.rlv_bank_card, 1);
        assertEquals("驾驶员：李四", row(members, 0, R.id.tv_car_num_item));
    }

    /**
     * A scanned code without the driver-card form only toasts a request to scan again, and no
     * joinCaptain request is sent.
     */
    @Test
    public void aCodeThatIsNoDriverCardAsksToScanAgain() throws Exception {
        captain(driver("王五", "13800000001"), "王五", 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MotorcadeActivity screen = Robolectric.buildActivity(MotorcadeActivity.class).setup().get();
        menu(screen, "扫一扫添加");
        // The scanner activity is skipped: the started intent is answered with a hand-built
        // HmsScan under SCAN_RESULT, holding a plain URL.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", new HmsScan(HmsScan.QRCODE_SCAN_TYPE, "https://example.com")));
        assertEquals("请重新扫描", LatestToast.text());
        assertNull(backend.lastRequest("/user/v1/tmsCaptain/joinCaptain"));
    }

    /** The driver finds a motorcade by its captain's name, applies, and sees the request waiting. */
    @Test
    public void driverAppliesToJoinAMotorcade() throws Exception {
        // The captain is created before the driver logs in, so the search below has a captain
        // named 王五 to find.
        int captainId = captain(driver("王五", "13800000001"), "王五", 1);
        int driverId = driver("李四", "13800000002");
        logIn(driverId);
        MotorcadeActivity motorcade = Robolectric.buildActivity(MotorcadeActivity.class).setup().get();
        // For a driver, the 加入车队 entry starts JoinGroupActivity; the test checks the started
        // intent and then builds that activity itself.
        menu(motorcade, "加入车队");
        assertEquals(JoinGroupActivity.class.getName(), shadowOf(motorcade).getNextStartedActivity().getComponent().getClassName());

        JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class).setup().get();
        // Searching with an empty field toasts for a name and sends no findCarCaptainList request.
        join.findViewById(R.id.iv_commonEdit_search).performClick();
        assertEquals("请输入车队长姓名", LatestToast.text());
        assertNull(backend.lastRequest("/user/v1/tmsCaptain/findCarCaptainList"));
        ((EditText) join.findViewById(R.id.et_commonEdit_search)).setText("王");
        join.findViewById(R.id.iv_commonEdit_search).performClick();
        RecyclerView captains = listOf(join.getWindow().getDecorView(), R.id.rcv_banklist, 1);
        // A one-character fragment of the name finds the captain, and the request asks for 10
        // rows.
        assertEquals("10", backend.lastRequest("/user/v1/tmsCaptain/findCarCaptainList").param("rows"));
        assertEquals("车队长：王五", row(captains, 0, R.id.tv_car_num_item));
        // A pull to refresh reloads the list for the same search.
        ((MySmartRefreshLayout) join.findViewById(R.id.refresh_layout_plan)).autoRefresh();
        // By then two list requests are expected, the search and the refresh, and the refresh
        // keeps the search text.
        await(() -> backend.requests("/user/v1/tmsCaptain/findCarCaptainList").size() == 2);
        assertEquals("王", backend.lastRequest("/user/v1/tmsCaptain/findCarCaptainList").param("search"));
        // Settling lets the refresh reply redraw the list before its first row is read again.
        settle();
        assertEquals("车队长：王五", row(captains, 0, R.id.tv_car_num_item));
        captains.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_apply_join).performClick();
        answer("确定要申请加入车队吗？", R.id.tv_dialog_positive);
        await(() -> dialog("申请加入成功，可在申请记录中查看审核状态") != null);
        Request apply = backend.lastRequest("/user/v1/tmsCaptain/applyAddCaptain");
        assertEquals(String.valueOf(driverId), apply.param("driverId"));
        assertEquals(String.valueOf(captainId), apply.param("carCaptainId"));
        // Confirming the success dialog leads on to ApplyRecordActivity.
        answer("申请加入成功，可在申请记录中查看审核状态", R.id.tv_dialog_positive);
        assertEquals(ApplyRecordActivity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());

        ApplyRecordActivity records = Robolectric.buildActivity(ApplyRecordActivity.class).setup().get();
        RecyclerView list = listOf(records.getWindow().getDecorView(), R.id.rlv_bank_card, 1);
        assertEquals("车队长：王五", row(list, 0, R.id.tv_car_num_item));
        // The new application is listed as waiting for review (待审核) against the captain's name.
        assertEquals("待审核", row(list, 0, R.id.tv_apply_statue));
    }

    /** A user who is no captain opens the captain service from the empty list and adds a driver at once. */
    @Test
    public void userOpensTheCaptainService() throws Exception {
        // The motorcade screen is reached through MainActivity's mine tab, and it is built from
        // the intent MainActivity started.
        int driverId = driver("李四", "13800000002");
        int userId = driver("王五", "13800000001");
        logIn(userId);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        tap(main.get(), R.id.tv_tab_mine);
        tap(main.get(), R.id.tv_motorcade);
        ActivityController<MotorcadeActivity> motorcade = Robolectric.buildActivity(MotorcadeActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        MotorcadeActivity screen = motorcade.get();
        tap(screen.findViewById(R.id.img_right_one_s));
        // Before the service is opened, the right-hand icon only toasts that the user is not a
        // captain.
        assertEquals("您还不是车队长", LatestToast.text());
        // The add button on the empty member page offers to open the captain service.
        page(screen, 0).findViewById(R.id.tv_add_bank).performClick();
        answer("开通车队长业务？", R.id.tv_dialog_positive);
        // The wait looks for a driverCaptainList request that carries this user's id; the
        // disabled-captain test shows list requests without one.
        await(() -> backend.requests("/user/v1/tmsCaptain/driverCaptainList").stream()
                .anyMatch(list -> String.valueOf(userId).equals(list.param("userId"))));
        // That reload answers first: a refresh still under way would swallow the one after the join.
        settle();
        Request create = backend.lastRequest("/user/v1/tmsCaptain/createDriverCaptain");
        assertEquals(String.valueOf(userId), create.param("userId"));
        // createDriverCaptain is sent with the user's id and the mobile number he was created
        // with.
        assertEquals("13800000001", create.param("userMobile"));

        menu(screen, "扫一扫添加");
        // The card text is built by hand in the same CARD_ form the card screen copies, so no
        // scanner activity runs.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT",
                new HmsScan(HmsScan.QRCODE_SCAN_TYPE, "CARD_{\"user_name\":\"13800000002\",\"user_id\":\"" + driverId + "\"}")));
        answer("确定添加驾驶员到你的车队吗？", R.id.tv_dialog_positive);
        RecyclerView members = listOf(page(screen, 0), R.id.rlv_bank_card, 1);
        assertEquals("驾驶员：李四", row(members, 0, R.id.tv_car_num_item));
        // The carCaptainId sent with the join must match the one the backend's tmsCarCaptain table
        // holds for this user, that is, the motorcade just opened.
        assertEquals(backend.rows("tmsCarCaptain", "userId", userId).get(0).get("carCaptainId").toString(),
                backend.lastRequest("/user/v1/tmsCaptain/joinCaptain").param("carCaptainId"));
        // Both controllers are taken down in lifecycle order, inner screen first.
        motorcade.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    /** The captain removes a member, after the confirm dialog; cancelling keeps him. */
    @Test
    public void captainRemovesAMemberAfterConfirming() throws Exception {
        int captainId = captain(driver("王五", "13800000001"), "王五", 1);
        // The id returned by tie is the one delRelation must send as cdId below.
        int cdId = tie(captainId, driver("李四", "13800000002"), 1);
        MotorcadeActivity screen = Robolectric.buildActivity(MotorcadeActivity.class).setup().get();
        RecyclerView members = listOf(page(screen, 0), R.id.rlv_bank_card, 1);
        assertEquals("驾驶员：李四", row(members, 0, R.id.tv_car_num_item));
        View remove = members.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_bindapp_blue);
        String title = "删除后将无法代收该车辆运费，当前已确认代收运费的运单不受影响？";
        // The first confirmation is cancelled and the second accepted; the count of one
        // delRelation request proves that the cancel sent nothing.
        remove.performClick();
        answer(title, R.id.tv_dialog_negative);
        remove.performClick();
        answer(title, R.id.tv_dialog_positive);
        // The emptied list and the success toast are awaited together.
        await(() -> members.getAdapter().getItemCount() == 0 && "删除成功".equals(LatestToast.text()));
        assertEquals(String.valueOf(cdId), backend.lastRequest("/user/v1/tmsCaptain/delRelation").param("cdId"));
        assertEquals(1, backend.requests("/user/v1/tmsCaptain/delRelation").size());
    }

    /**
     * A captain stored with state 0 gets a disabled dialog on opening, and a toast instead of a
     * new screen from the right icon; his list requests carry no userId.
     */
    @Test
    public void aDisabledCaptainIsToldSoAndKeptFromHisSettings() throws Exception {
        captain(driver("王五", "13800000001"), "王五", 0);
        MotorcadeActivity screen = Robolectric.buildActivity(MotorcadeActivity.class).setup().get();
        assertNotNull(dialog("您的车队长身份已禁用！"));
        tap(screen.findViewById(R.id.img_right_one_s));
        assertEquals("车队长身份已禁用！", LatestToast.text());
        // No activity was started, so the disabled captain cannot reach the next screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        for (Request list : backend.requests("/user/v1/tmsCaptain/driverCaptainList")) {
            assertNull(list.param("userId"));
        }
    }
}
