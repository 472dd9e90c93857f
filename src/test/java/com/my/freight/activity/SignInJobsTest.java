/*
 * Exercises the factory check-in screens against the test backend. They cover the form path (pick
 * a car type, enter sizes and lace positions, submit) and the queue-list path (confirm a sign-in
 * from a row). Each test drives the UI, waits for the asynchronous shippingSign request and then
 * checks its JSON body and the screen that follows. The waybill map passed to the form is kept and
 * reused, so a reopened screen sees the status the sign-in left on it.
 */
package com.my.freight.activity;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.my.freight.OrderTestSupport;
import com.my.freight.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import app.util2.LatestToast;
import backend.Backend;
import http.utils.Constant;
import view.tableview.TitleRowEditText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Factory check-in: the waybill list opens the check-in form for a waybill; the driver picks
 * the car type, enters its size and the lace positions and joins the factory's queue.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest extends OrderTestSupport {

    /**
     * Serializes the waybill map with the backend's Gson and starts the screen through its own
     * start method, so the screen gets the waybill as JSON the way a caller would pass it.
     */
    private SignInActivity open(Map<String, Object> waybill) {
        String json = Backend.GSON.toJson(waybill);
        return launch(SignInActivity.class, host -> SignInActivity.start(host, json, true));
    }

    /**
     * Size rows are TitleRowEditText widgets, and the typed value lives in their inner value view.
     */
    private static EditText size(SignInActivity a, int id) {
        return ((TitleRowEditText) a.findViewById(id)).getValueView();
    }

    /**
     * Fills all four size rows so that only the car type and the lace positions can fail
     * validation.
     */
    private void fillSizes(SignInActivity a) {
        type(size(a, R.id.tv_car_length), "13");
        type(size(a, R.id.tv_car_width), "2.5");
        type(size(a, R.id.tv_car_height), "3");
        type(size(a, R.id.tv_carhead_length), "2");
    }

    /**
     * Lace rows are RecyclerView children that may not be laid out yet, so this polls until a
     * child exists at the given row (row 0 needs at least one child).
     */
    private EditText lace(SignInActivity a, int row) throws InterruptedException {
        RecyclerView laces = (RecyclerView) a.findViewById(R.id.rv_lajin_view);
        await(() -> laces.getChildCount() > row);
        return ((TitleRowEditText) laces.getChildAt(row)).getValueView();
    }

    @Test
    public void checkInJoinsTheQueue() throws Exception {
        // The request carries this location; the body is checked for lat 37.87.
        Constant.upLat = 37.87;
        Constant.upLon = 112.55;
        // The same map is reopened after the sign-in, so any status the sign-in writes into it
        // shows up on the second screen.
        Map<String, Object> waybill = waybill(0, "hyFlag", 1);
        SignInActivity screen = open(waybill);
        assertEquals("车牌号：晋A12345", text(screen, R.id.tv_carcode_signin));

        tap(screen.findViewById(R.id.tv_carcolor_from));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The type list is found by its tag. Clicking position 1 shows that type's label and sends
        // carType "1", the picked position.
        ListView types = (ListView) picker.getWindow().getDecorView().findViewWithTag("options1");
        shadowOf(types).performItemClick(1);
        tap(picker.findViewById(R.id.tv_confirm));
        assertEquals("半挂车", text(screen, R.id.tv_carcolor_from));
        fillSizes(screen);
        type(lace(screen, 0), "1.5");
        // Taps the add control in the second lace child; the second lace value is then typed at
        // row 1.
        tap(((RecyclerView) screen.findViewById(R.id.rv_lajin_view)).getChildAt(1).findViewById(R.id.tv_add_source));
        type(lace(screen, 1), "6");
        tap(screen.findViewById(R.id.sure));
        // The submit is asynchronous, so the test waits until the backend has recorded the
        // request.
        await(() -> backend.lastRequest("/order/v1/tmsShipping/shippingSign") != null);

        JsonObject sent = backend.lastRequest("/order/v1/tmsShipping/shippingSign").json();
        assertEquals(1, sent.get("signType").getAsInt());
        // Each lace typed in metres is sent multiplied by 1000 (1.5 → 1500.0, 6 → 6000.0), joined
        // with a comma; carWidth follows the same rule (2.5 → 2500.0).
        assertEquals("1500.0,6000.0", sent.get("carLace").getAsString());
        assertEquals("1", sent.get("carType").getAsString());
        assertEquals(2500.0, sent.get("carWidth").getAsDouble(), 1e-6);
        assertEquals(37.87, sent.get("lat").getAsDouble(), 1e-6);
        await(() -> "签到成功".equals(dialogTitle()));
        // After a successful sign-in the waybill map carries thirdSignStatus 1, which makes the
        // next open show the queue.
        assertEquals(1, waybill.get("thirdSignStatus"));

        // Opened again, the screen shows the queue instead of the form.
        SignInActivity queued = open(waybill);
        // The queue number comes from the backend asynchronously, so the test waits for it; a
        // count of 0 is then shown beside it.
        await(() -> text(queued, R.id.tv_queue_number).equals("排队编号：QD1"));
        assertEquals("0", text(queued, R.id.tv_queue_num));
    }

    @Test
    public void carTypeAndLacesAreRequired() throws Exception {
        SignInActivity screen = open(waybill(0, "hyFlag", 1));
        fillSizes(screen);
        tap(screen.findViewById(R.id.sure));
        // The car type is validated before the laces, so this toast appears even though no lace
        // has been entered.
        assertEquals("请选择车型", LatestToast.text());

        tap(screen.findViewById(R.id.tv_carcolor_from));
        // Confirming without clicking an item still sets a car type, which lets validation move on
        // to the laces.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Called only to wait until lace row 0 exists; the row is left empty.
        lace(screen, 0);
        tap(screen.findViewById(R.id.sure));
        assertEquals("拉筋位置请填写", LatestToast.text());
        // A lace position typed and then cleared is missing again.
        type(lace(screen, 0), "1.5");
        lace(screen, 0).setText("");
        tap(screen.findViewById(R.id.sure));
        // Lets pending work run, so the missing request below is really absent and not just still
        // in flight.
        settle();
        assertEquals("拉筋位置请填写", LatestToast.text());
        assertNull(backend.lastRequest("/order/v1/tmsShipping/shippingSign"));
    }

    @Test
    public void factoryQueueSignIn() throws Exception {
        // A queue-list waybill for the logged-in user; its waybillId becomes the shippingId of the
        // sign request.
        backend.table("thirdShipping").add(map("userId", userId, "waybillId", "W88", "licenseNumber", "晋A12345",
                "driverPhone", "13900000000", "startPlace", "古交矿", "toPlace", "太原电厂", "goodsName", "精煤",
                "departureCreateTime", "2024-05-03 07:00", "sellStatus", 3, "hyFlag", 0));
        QueueListActivity queue = launch(QueueListActivity.class, QueueListActivity::start);
        RecyclerView rows = (RecyclerView) queue.findViewById(R.id.rlv);
        await(() -> rows.getChildCount() == 1);
        assertEquals("签到", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_signin)).getText().toString());

        tap(rows.getChildAt(0).findViewById(R.id.tv_signin));
        // Tapping the row's sign-in label first asks for confirmation in a dialog with this title.
        assertEquals("点击签到即可进行入场排队！", dialogTitle());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive));
        await(() -> "签到成功".equals(LatestToast.text()));
        JsonObject sent = backend.lastRequest("/order/v1/tmsShipping/shippingSign").json();
        // Queue-list sign-ins send signType 2, while the form sends 1.
        assertEquals(2, sent.get("signType").getAsInt());
        assertEquals("W88", sent.get("shippingId").getAsString());
        // The list reloads after success, so the test waits for the same single row to show the
        // signed label.
        await(() -> rows.getChildCount() == 1
                && "已签到".equals(((TextView) rows.getChildAt(0).findViewById(R.id.tv_signin)).getText().toString()));

        // A signed waybill opens the check-in screen with its queue.
        tap(rows.getChildAt(0).findViewById(R.id.tv_signin));
        // Robolectric only records the started intent, so the check-in screen is built from that
        // intent by hand.
        android.content.Intent next = shadowOf(queue).getNextStartedActivity();
        SignInActivity signIn = org.robolectric.Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        await(() -> "排队编号：QD1".equals(text(signIn, R.id.tv_queue_number)));
    }
}
