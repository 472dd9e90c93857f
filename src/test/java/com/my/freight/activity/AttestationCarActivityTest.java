package com.my.freight.activity;

import static com.my.freight.activity.AttestationTestSupport.answerDialog;
import static com.my.freight.activity.AttestationTestSupport.await;
import static com.my.freight.activity.AttestationTestSupport.awaitAnswer;
import static com.my.freight.activity.AttestationTestSupport.dialogTitle;
import static com.my.freight.activity.AttestationTestSupport.open;
import static com.my.freight.activity.AttestationTestSupport.pickDate;
import static com.my.freight.activity.AttestationTestSupport.pickOption;
import static com.my.freight.activity.AttestationTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.my.freight.R;

import java.util.Map;

import backend.Backend;
import backend.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import view.tableview.TitleRowEditText;

/**
 * J12: the vehicle licence and road transport permit of a tractor, added or edited.
 */
@RunWith(RobolectricTestRunner.class)
public class AttestationCarActivityTest {
    private AttestationTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new AttestationTestSupport();
    }

    @After
    public void tearDown() {
        support.stop();
    }

    private static View page(AttestationCarActivity screen, int position) {
        return screen.fragments.get(position).getView();
    }

    @Test
    public void addsACarThenReopensAndUpdatesIt() throws Exception {
        AttestationCarActivity screen = open(AttestationCarActivity.class, host -> AttestationCarActivity.startWithCarData(host, ""));
        View licence = page(screen, 0);
        support.certificatePhoto(screen, licence.findViewById(R.id.pv_vehicle_front));
        support.certificatePhoto(screen, licence.findViewById(R.id.pv_vehicle_back));
        // The back's defaults stand where the server recognised nothing.
        assertEquals("12000*2500*4000", ((TitleRowEditText) licence.findViewById(R.id.tv_car_size)).getValueView().getText().toString());
        ((TextView) licence.findViewById(R.id.tv_car_num)).setText("京A12345");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_owner), "张三");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_nature), "货运");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_vin), "LVIN0000000000001");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_office), "北京市公安局");
        pickDate((TextView) licence.findViewById(R.id.tv_register_time), 2020, 0, 2);
        pickDate((TextView) licence.findViewById(R.id.tv_sent_certificate_time), 2020, 0, 3);
        pickOption((TextView) licence.findViewById(R.id.tv_energy_from), "柴油");
        assertEquals("柴油", ((TextView) licence.findViewById(R.id.tv_energy_from)).getText().toString());

        licence.findViewById(R.id.sure).performClick();
        // Step 1 of a new car is kept for step 2.
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.vp_authentication)).getCurrentItem());
        assertTrue(support.backend.requests("/user/v1/tmsUserCar/driverSaveCarStep").isEmpty());
        View permit = page(screen, 1);
        support.sheetPhoto(screen, permit.findViewById(R.id.pv_transport_front));
        type((TitleRowEditText) permit.findViewById(R.id.tv_car_transport_no), "110000000001");
        type((TitleRowEditText) permit.findViewById(R.id.tv_car_transport_run), "京交运字110000000002");
        permit.findViewById(R.id.sure).performClick();
        awaitAnswer();

        assertEquals("道路运输证添加成功", dialogTitle());
        answerDialog(true);
        assertTrue(screen.isFinishing());
        assertTrue(support.events.contains(400));
        Request saved = support.backend.lastRequest("/user/v1/tmsUserCar/driverSaveCarStep");
        assertEquals("tmsUserCar", saved.param("type"));
        assertEquals("京A12345", saved.param("carCode"));
        assertEquals("B", saved.param("carEnergyType"));
        assertEquals("2", saved.param("carColor"));
        assertEquals("Q11", saved.param("carModel"));
        assertEquals("2020-01-02", saved.param("carDrivingRegistDate"));
        assertTrue(saved.param("carDrivingImage").startsWith(support.backend.url()));
        assertTrue(saved.param("carTransportLicenceImg").startsWith(support.backend.url()));
        JsonArray cars = support.appUserInfo().getAsJsonArray("tmsUserCarBean");
        assertEquals("京A12345", cars.get(0).getAsJsonObject().get("carCode").getAsString());

        // Reopened from the car list, the form shows the saved car and updates it.
        Map<String, Object> car = support.backend.table("tmsUserCar", "carId").first("carCode", "京A12345");
        AttestationCarActivity edit = open(AttestationCarActivity.class,
                host -> AttestationCarActivity.startWithCarData(host, Backend.GSON.toJson(car)));
        licence = page(edit, 0);
        permit = page(edit, 1);
        assertEquals("张三", ((TitleRowEditText) licence.findViewById(R.id.tv_car_owner)).getValueView().getText().toString());
        assertEquals("柴油", ((TextView) licence.findViewById(R.id.tv_energy_from)).getText().toString());
        assertEquals("更新车辆信息", ((TextView) licence.findViewById(R.id.sure)).getText().toString());
        assertEquals("110000000001", ((TitleRowEditText) permit.findViewById(R.id.tv_car_transport_no)).getValueView().getText().toString());
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_owner), "李四");
        licence.findViewById(R.id.sure).performClick();
        awaitAnswer();
        assertEquals("信息更新成功", dialogTitle());
        answerDialog(true);
        assertEquals("李四", car.get("carOwner"));
        assertEquals("icredit", support.backend.lastRequest("/user/v1/tmsUserCar/driverSaveCarStep").param("type"));
        assertEquals(1, ((ViewPager) edit.findViewById(R.id.vp_authentication)).getCurrentItem());
    }
}
