/*
 * Exercises publishing car sources and changing their status under Robolectric. The tests read
 * back the requests the backend recorded and the rows the lists render. Publishing goes from
 * MyCarSourceActivity's toolbar button to the form, whose car can be picked through MyCarActivity
 * opened for a result. The form's pickers are driven by option index through the support class's
 * choose and tapInPicker helpers. Requests send sourceStatus 1 on publishing, -1 on taking a
 * source offline and -2 on deleting it, and the second tab of the list loads with -1.
 */
package com.my.freight.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.my.freight.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.LatestToast;
import backend.Request;
import common.EventMessage;
import view.tableview.TitleRowEditView;
import widget.CommonToolbar;

/**
 * Car sources: publishing one (PuclicCarSourceActivity, reached from MyCarSourceActivity's toolbar
 * button) and taking it offline, online and away (MyCarSourceActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class CarSourceTest extends CarTestSupport {

    /**
     * Writes text straight into a TitleRowEditView row's value view, without going through any
     * picker the row may open.
     */
    private static void type(PuclicCarSourceActivity form, int row, String text) {
        ((TitleRowEditView) form.findViewById(row)).getValueView().setText(text);
    }

    /** Picks province p, city c for a route end in the form's route list. */
    private void pickCity(View end, int p, int c) {
        // Options are chosen by position: province 0, city 0 yields 北京市 市辖区; 14, 0 yields 山东省 济南市;
        // and 18, 0 yields 广东省 广州市, as the saved requests below show.
        tap(end);
        choose("options1", p);
        choose("options2", c);
        tapInPicker("btnSubmit");
    }

    private static String value(PuclicCarSourceActivity form, int row) {
        return ((TitleRowEditView) form.findViewById(row)).getValueView().getText().toString();
    }

    @Test
    public void publishWithPickedCar() throws Exception {
        // One car is seeded for the test user, so the picker shows it as its first row.
        car("鲁A12345", userId);
        ActivityController<MyCarSourceActivity> sources = Robolectric.buildActivity(MyCarSourceActivity.class).setup();
        settle();
        tap(((CommonToolbar) sources.get().findViewById(R.id.ctr)).getBtnRight());
        Intent next = shadowOf(sources.get()).getNextStartedActivity();
        PuclicCarSourceActivity form = Robolectric.buildActivity(PuclicCarSourceActivity.class, next).setup().get();

        // The car comes from the car list opened as a picker.
        tap(form.findViewById(R.id.trv_select_car));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        // The form opens the car list for a result with request code 1998, and the same intent is
        // handed back with the result below.
        assertEquals(1998, pick.requestCode);
        MyCarActivity picker = Robolectric.buildActivity(MyCarActivity.class, pick.intent).setup().get();
        settle();
        assertEquals("车辆选择", ((TextView) picker.findViewById(R.id.title_name)).getText().toString());
        // In picker mode, tapping a row finishes MyCarActivity; its result code and intent are
        // then passed to the form by hand.
        tap(row((RecyclerView) picker.findViewById(R.id.rlv), 0));
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The picked car fills the plate, type and weight rows.
        assertEquals("鲁A12345", value(form, R.id.trv_select_car));
        assertEquals("重型半挂牵引车", value(form, R.id.trv_cartype));
        assertEquals("40.00", value(form, R.id.trv_carweight));

        type(form, R.id.trv_carlong, "13");
        type(form, R.id.trv_contact, "王师傅");
        type(form, R.id.trv_telephone, "13800138000");
        // The route list starts with one route row, whose two ends are picked next.
        View route = row((RecyclerView) form.findViewById(R.id.ry_add_path), 0);
        pickCity(route.findViewById(R.id.tv_start_path), 0, 0);
        pickCity(route.findViewById(R.id.tv_end_path), 18, 0);
        assertEquals("广东省 广州市", text(route, R.id.tv_end_path));
        tap(form.findViewById(R.id.tv_public));
        settle();

        // The save carries the picked car's id, the typed values, the first route as address pair
        // 1, the contact as createUserName and sourceStatus 1.
        Request save = backend.lastRequest("/order/v1/tmsCarSource/save");
        assertEquals("鲁A12345", save.param("carCode"));
        assertEquals("1", save.param("carId"));
        assertEquals("重型半挂牵引车", save.param("carTypeName"));
        assertEquals("13", save.param("carLength"));
        assertEquals("北京市 市辖区", save.param("carLoadAddress1"));
        assertEquals("广东省 广州市", save.param("carUnloadAddress1"));
        assertEquals(String.valueOf(userId), save.param("createUserId"));
        assertEquals("王师傅", save.param("createUserName"));
        assertEquals("1", save.param("sourceStatus"));
        assertEquals("发布成功", dialogTitle());
        tapDialog(R.id.tv_dialog_positive);
        assertTrue(form.isFinishing());

        // Back on the list, the new source is under 发布中.
        sources.pause().resume();
        settle();
        View published = row((RecyclerView) sources.get().findViewById(R.id.rlv), 0);
        assertEquals("鲁A12345", text(published, R.id.tv_carcood_layout));
        assertEquals("下线", text(published, R.id.tv_button));
    }

    /**
     * Seeds a tmsCarSource row owned by the test user with the given plate and status, keyed by
     * sourcecId; the first row seeded is later deleted as sourcecId 1.
     */
    private Map<String, Object> source(String carCode, int status) {
        Map<String, Object> source = new LinkedHashMap<>();
        source.put("carCode", carCode);
        source.put("carTypeName", "重型半挂牵引车");
        source.put("carPerson", "王师傅");
        source.put("carMobile", "13800138000");
        source.put("carLoadAddress1", "山东省 济南市");
        source.put("carUnloadAddress1", "广东省 广州市");
        source.put("sourceStatus", status);
        source.put("createUserId", userId);
        return backend.table("tmsCarSource", "sourcecId").add(source);
    }

    @Test
    public void takeOfflineThenDelete() throws Exception {
        // One published source and one offline source are seeded; only the published one shows on
        // the first tab.
        source("鲁A12345", 1);
        source("鲁B00001", -1);
        MyCarSourceActivity sources = Robolectric.buildActivity(MyCarSourceActivity.class).setup().get();
        settle();
        RecyclerView list = sources.findViewById(R.id.rlv);
        assertEquals(1, list.getAdapter().getItemCount());
        // The list ends inside the window, so its last rows can be shown.
        int[] at = new int[2];
        list.getLocationInWindow(at);
        assertTrue(at[1] + list.getHeight() <= sources.getWindow().getDecorView().getHeight());
        // A car change elsewhere (event 400) reloads the list.
        EventBus.getDefault().post(new EventMessage(400));
        settle();
        // Two list requests are expected: the first load and the reload the event caused.
        assertEquals(2, backend.requests("/order/v1/tmsCarSource/list").size());
        View online = row(list, 0);
        assertEquals("王师傅 13800138000", text(online, R.id.tv_contact_value));
        // Published rows keep the delete button hidden.
        assertEquals(View.GONE, online.findViewById(R.id.tv_delete).getVisibility());

        // Cancelling the confirmation changes nothing.
        tap(online.findViewById(R.id.tv_button));
        assertEquals("您确定下线该车辆吗？", dialogTitle());
        tapDialog(R.id.tv_dialog_negative);
        settle();
        assertNull(backend.lastRequest("/order/v1/tmsCarSource/update"));

        tap(online.findViewById(R.id.tv_button));
        tapDialog(R.id.tv_dialog_positive);
        settle();
        // Confirming sends sourceStatus -1, and the row leaves the published list.
        assertEquals("-1", backend.lastRequest("/order/v1/tmsCarSource/update").param("sourceStatus"));
        assertEquals(0, list.getAdapter().getItemCount());

        ((TabLayout) sources.findViewById(R.id.tl_tablayout)).getTabAt(1).select();
        settle();
        assertEquals("-1", backend.lastRequest("/order/v1/tmsCarSource/list").param("sourceStatus"));
        assertEquals(2, list.getAdapter().getItemCount());
        View offline = row(list, 0);
        assertEquals("鲁A12345", text(offline, R.id.tv_carcood_layout));
        assertEquals("上线", text(offline, R.id.tv_button));
        tap(offline.findViewById(R.id.tv_delete));
        assertEquals("您确定删除该车辆吗？", dialogTitle());
        // Deleting is a status update to -2 for sourcecId 1, and it removes the row, leaving
        // 鲁B00001.
        tapDialog(R.id.tv_dialog_positive);
        settle();
        Request delete = backend.lastRequest("/order/v1/tmsCarSource/update");
        assertEquals("1", delete.param("sourcecId"));
        assertEquals("-2", delete.param("sourceStatus"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("鲁B00001", text(row(list, 0), R.id.tv_carcood_layout));
    }

    @Test
    public void publishChecksFieldsThenRoutes() throws Exception {
        PuclicCarSourceActivity form = Robolectric.buildActivity(PuclicCarSourceActivity.class).setup().get();
        tap(form.findViewById(R.id.tv_public));
        assertEquals("请选择车辆类型", LatestToast.text());

        tap(form.findViewById(R.id.trv_cartype));
        // With no car picked, the type comes from the type picker; option 2 gives 重型普通货车.
        choose("options1", 2);
        tapInPicker("btnSubmit");
        assertEquals("重型普通货车", value(form, R.id.trv_cartype));
        type(form, R.id.trv_carweight, "30");
        type(form, R.id.trv_carlong, "9.6");
        type(form, R.id.trv_contact, "王师傅");
        tap(form.findViewById(R.id.tv_public));
        // With type, weight, length and contact filled in, the phone is the next missing field.
        assertEquals("请输入联系电话", LatestToast.text());
        type(form, R.id.trv_telephone, "13800138000");

        RecyclerView routes = form.findViewById(R.id.ry_add_path);
        tap(form.findViewById(R.id.tv_public));
        assertEquals("请选择长跑路线1中的起始地", LatestToast.text());
        pickCity(row(routes, 0).findViewById(R.id.tv_start_path), 14, 0);
        tap(form.findViewById(R.id.tv_public));
        assertEquals("请选择长跑路线1中的目的地", LatestToast.text());
        pickCity(row(routes, 0).findViewById(R.id.tv_end_path), 18, 0);

        // A second route may be added, and then needs both ends too.
        tap(row(routes, 1).findViewById(R.id.tv_add_source));
        assertEquals(2, routes.getAdapter().getItemCount());
        tap(form.findViewById(R.id.tv_public));
        assertEquals("请选择长跑路线2中的起始地", LatestToast.text());
        pickCity(row(routes, 1).findViewById(R.id.tv_start_path), 18, 0);
        tap(form.findViewById(R.id.tv_public));
        assertEquals("请选择长跑路线2中的目的地", LatestToast.text());
        assertNull(backend.lastRequest("/order/v1/tmsCarSource/save"));
        pickCity(row(routes, 1).findViewById(R.id.tv_end_path), 14, 0);
        tap(form.findViewById(R.id.tv_public));
        settle();
        Request save = backend.lastRequest("/order/v1/tmsCarSource/save");
        assertEquals("山东省 济南市", save.param("carLoadAddress1"));
        assertEquals("广东省 广州市", save.param("carLoadAddress2"));
        assertEquals("山东省 济南市", save.param("carUnloadAddress2"));
        // With no car picked, carCode is sent empty.
        assertEquals("", save.param("carCode"));

        // Deleting the first route moves the second up, and the add row shows again after it.
        tap(row(routes, 0).findViewById(R.id.tv_del));
        assertEquals("广东省 广州市", text(row(routes, 0), R.id.tv_start_path));
        assertNotNull(row(routes, 1).findViewById(R.id.tv_add_source));
    }
}
