/*
 * Drives AttestationCarActivity, a ViewPager form whose page 0 holds the vehicle licence and page
 * 1 the road transport permit, against the test backend. For a new car, step 1 only moves the
 * pager on. The save to driverSaveCarStep goes out from step 2 with both pages' fields, and
 * confirming the success dialog closes the screen. Reopened with a car's JSON, the form fills both
 * pages and saves from step 1 with type "icredit". The other tests cover step 1's checks, the
 * plate filter, binding a plate the platform already holds, and the prompt on leaving.
 */
package com.my.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.my.freight.R;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.LatestToast;

import backend.Backend;
import backend.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import view.tableview.TitleRowEditText;

/**
 * The vehicle licence and road transport permit of a tractor, added or edited.
 */
@RunWith(RobolectricTestRunner.class)
public class AttestationCarActivityTest extends AttestationTestSupport {
    /**
     * The root view of the pager's fragment at that position: 0 is the licence page, 1 the permit
     * page. It exists only once launch has set the activity up.
     */
    private static View page(AttestationCarActivity screen, int position) {
        return screen.fragments.get(position).getView();
    }

    /** Step 1 of a new car as the user fills it: both licence photos, the plate and the fields. */
    private View fillNewCar(AttestationCarActivity screen, String plate) throws Exception {
        View licence = page(screen, 0);
        certificatePhoto(screen, licence.findViewById(R.id.pv_vehicle_front));
        certificatePhoto(screen, licence.findViewById(R.id.pv_vehicle_back));
        ((TextView) licence.findViewById(R.id.tv_car_num)).setText(plate);
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_owner), "张三");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_nature), "货运");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_vin), "LVIN0000000000001");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_office), "北京市公安局");
        // Months are zero-based as in Calendar: (2020, 0, 2) is sent as carDrivingRegistDate
        // "2020-01-02".
        pickDate((TextView) licence.findViewById(R.id.tv_register_time), 2020, 0, 2);
        pickDate((TextView) licence.findViewById(R.id.tv_sent_certificate_time), 2020, 0, 3);
        return licence;
    }

    private AttestationCarActivity openNewCar() {
        // An empty car string opens the form for a new car.
        return launch(AttestationCarActivity.class, host -> AttestationCarActivity.startWithCarData(host, ""));
    }

    @Test
    public void addsACarThenReopensAndUpdatesIt() throws Exception {
        AttestationCarActivity screen = openNewCar();
        View licence = fillNewCar(screen, "京A12345");
        // The back's defaults stand where the server recognised nothing.
        assertEquals("12000*2500*4000", ((TitleRowEditText) licence.findViewById(R.id.tv_car_size)).getValueView().getText().toString());
        // The diesel option chosen here goes out as carEnergyType "B".
        pickOption((TextView) licence.findViewById(R.id.tv_energy_from), "柴油");
        assertEquals("柴油", ((TextView) licence.findViewById(R.id.tv_energy_from)).getText().toString());

        tap(licence.findViewById(R.id.sure));
        // Step 1 of a new car is kept for step 2.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_authentication)).getCurrentItem());
        // No save request yet, which proves step 1 alone stays on the phone.
        assertTrue(backend.requests("/user/v1/tmsUserCar/driverSaveCarStep").isEmpty());
        View permit = page(screen, 1);
        sheetPhoto(screen, permit.findViewById(R.id.pv_transport_front));
        type((TitleRowEditText) permit.findViewById(R.id.tv_car_transport_no), "110000000001");
        type((TitleRowEditText) permit.findViewById(R.id.tv_car_transport_run), "京交运字110000000002");
        tap(permit.findViewById(R.id.sure));
        // Waits until the backend's answer to the step 2 save has been handled.
        awaitAnswer();

        assertEquals("道路运输证添加成功", dialogTitle());
        answerDialog(true);
        assertTrue(screen.isFinishing());
        assertTrue(events.contains(400));
        Request saved = backend.lastRequest("/user/v1/tmsUserCar/driverSaveCarStep");
        assertEquals("tmsUserCar", saved.param("type"));
        assertEquals("京A12345", saved.param("carCode"));
        assertEquals("B", saved.param("carEnergyType"));
        assertEquals("2", saved.param("carColor"));
        assertEquals("Q11", saved.param("carModel"));
        assertEquals("2020-01-02", saved.param("carDrivingRegistDate"));
        // Both images are sent as URLs on the test backend, so each photo was uploaded before the
        // save.
        assertTrue(saved.param("carDrivingImage").startsWith(backend.url()));
        assertTrue(saved.param("carTransportLicenceImg").startsWith(backend.url()));
        // The stored user info now lists the new car first.
        JsonArray cars = appUserInfo().getAsJsonArray("tmsUserCarBean");
        assertEquals("京A12345", cars.get(0).getAsJsonObject().get("carCode").getAsString());

        // Reopened from the car list, the form shows the saved car and updates it.
        Map<String, Object> car = backend.table("tmsUserCar", "carId").first("carCode", "京A12345");
        // The backend's row, serialised with Backend.GSON, is passed as the car data for editing.
        AttestationCarActivity edit = launch(AttestationCarActivity.class,
                host -> AttestationCarActivity.startWithCarData(host, Backend.GSON.toJson(car)));
        licence = page(edit, 0);
        permit = page(edit, 1);
        assertEquals("张三", ((TitleRowEditText) licence.findViewById(R.id.tv_car_owner)).getValueView().getText().toString());
        assertEquals("柴油", ((TextView) licence.findViewById(R.id.tv_energy_from)).getText().toString());
        assertEquals("更新车辆信息", ((TextView) licence.findViewById(R.id.sure)).getText().toString());
        assertEquals("110000000001", ((TitleRowEditText) permit.findViewById(R.id.tv_car_transport_no)).getValueView().getText().toString());
        // Only the owner changes, and the save goes out from step 1.
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_owner), "李四");
        tap(licence.findViewById(R.id.sure));
        awaitAnswer();
        assertEquals("信息更新成功", dialogTitle());
        answerDialog(true);
        // The car map is the backend's own row, so the update is visible in it directly.
        assertEquals("李四", car.get("carOwner"));
        // Saving an existing car sends type "icredit" where a new car sent "tmsUserCar".
        assertEquals("icredit", backend.lastRequest("/user/v1/tmsUserCar/driverSaveCarStep").param("type"));
        // After the update, the pager has moved on to the permit page.
        assertEquals(1, ((ViewPager) edit.findViewById(R.id.vp_authentication)).getCurrentItem());
    }

    @Test
    public void stepOneWantsTheLicencePhotosAndAPastDate() throws Exception {
        AttestationCarActivity screen = openNewCar();
        View licence = page(screen, 0);
        tap(licence.findViewById(R.id.sure));
        // With nothing filled, the first check step 1 makes is for the licence's front photo.
        assertEquals("请认证行驶证正面", LatestToast.text());

        TextView registered = (TextView) licence.findViewById(R.id.tv_register_time);
        // A registration date in next year is refused with a toast, and the field stays empty.
        pickDate(registered, Calendar.getInstance().get(Calendar.YEAR) + 1, 0, 1);
        assertEquals("选择的日期应小于当前时间", LatestToast.text());
        assertEquals("", registered.getText().toString());
    }

    @Test
    public void thePlateFieldRefusesWhatIsNoPlate() {
        TextView plate = (TextView) page(openNewCar(), 0).findViewById(R.id.tv_car_num);
        plate.requestFocus();
        // "1A" is not a plate: a toast appears and the field is cleared. The partial "京A" that
        // follows is accepted.
        plate.setText("1A");
        assertEquals("您输入的内容格式有误", LatestToast.text());
        assertEquals("", plate.getText().toString());
        plate.setText("京A");
        assertEquals("京A", plate.getText().toString());
    }

    @Test
    public void aPlateThePlatformHoldsIsOfferedForBinding() throws Exception {
        Map<String, Object> held = new LinkedHashMap<>();
        held.put("carCode", "京A54321");
        held.put("carOwner", "王五");
        held.put("confirmStatus", 1);
        // A car the platform already holds, with confirmStatus 1 and owner 王五; the table assigns
        // its carId.
        Object carId = backend.table("tmsUserCar", "carId").add(held).get("carId");
        AttestationCarActivity screen = openNewCar();
        View licence = page(screen, 0);
        TextView plate = (TextView) licence.findViewById(R.id.tv_car_num);
        plate.requestFocus();
        plate.setText("京A54321");
        ((TitleRowEditText) licence.findViewById(R.id.tv_car_owner)).getValueView().requestFocus();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertEquals("车辆在平台已经存在，无须添加信息，就可直接绑定!", dialogTitle());
        // Accepting binds the held car instead of adding one. The owner is filled from the
        // platform's row, and driverBindCar carries that carId.
        answerDialog(true);
        awaitAnswer();
        assertEquals("王五", ((TitleRowEditText) licence.findViewById(R.id.tv_car_owner)).getValueView().getText().toString());
        assertEquals("添加车辆成功!", dialogTitle());
        answerDialog(true);
        assertTrue(events.contains(2008) && events.contains(400));
        assertEquals(String.valueOf(carId), backend.lastRequest("/user/v1/tmsUserCar/driverBindCar").param("carId"));
        JsonArray cars = appUserInfo().getAsJsonArray("tmsUserCarBean");
        assertEquals("京A54321", cars.get(0).getAsJsonObject().get("carCode").getAsString());
    }

    @Test
    public void leavingAfterStepOneAsksFirst() throws Exception {
        AttestationCarActivity screen = openNewCar();
        tap(fillNewCar(screen, "京A12345").findViewById(R.id.sure));

        // After step 1 has been kept, pressing back asks first; the screen finishes only once the
        // user confirms.
        screen.onBackPressed();
        assertEquals("您的信息还未保存，中途退出将会丢失填写的信息，确定退出吗？", dialogTitle());
        assertFalse(screen.isFinishing());
        answerDialog(true);
        assertTrue(screen.isFinishing());
    }
}
