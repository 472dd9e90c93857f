/*
 * Drives the same two-page flow on AttestationCarTrailerActivity. A new trailer's licence page is
 * filled, step 1 moves to the permit page, and the permit's save writes the trailer into the
 * backend's tmsUserCarTrailer table. Reopened with that row's JSON, the form fills both pages.
 * Changing only the permit's run number and saving updates the same row. Every photo here, the
 * licence's two included, is taken through sheetPhoto.
 */
package com.my.freight.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.my.freight.R;

import java.util.Map;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import view.tableview.TitleRowEditText;

/**
 * A trailer's vehicle licence and road transport permit, added or edited.
 */
@RunWith(RobolectricTestRunner.class)
public class AttestationCarTrailerActivityTest extends AttestationTestSupport {
    @Test
    public void addsATrailerThenReopensAndUpdatesIt() throws Exception {
        AttestationCarTrailerActivity screen = launch(AttestationCarTrailerActivity.class,
                host -> AttestationCarTrailerActivity.startWithCarData(host, ""));
        View licence = screen.fragments.get(0).getView();
        sheetPhoto(screen, licence.findViewById(R.id.pv_vehicle_front));
        sheetPhoto(screen, licence.findViewById(R.id.pv_vehicle_back));
        ((TextView) licence.findViewById(R.id.tv_car_num)).setText("冀B6789挂");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_owner), "张三");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_nature), "货运");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_vin), "LVIN0000000000002");
        type((TitleRowEditText) licence.findViewById(R.id.tv_car_office), "河北省公安厅");
        pickDate((TextView) licence.findViewById(R.id.tv_register_time), 2021, 5, 1);
        pickDate((TextView) licence.findViewById(R.id.tv_sent_certificate_time), 2021, 5, 2);
        // The trailer type chosen here is saved as carModel "B11".
        pickOption((TextView) licence.findViewById(R.id.tv_cartype_from), "重型普通半挂车");
        tap(licence.findViewById(R.id.sure));

        View permit = screen.fragments.get(1).getView();
        sheetPhoto(screen, permit.findViewById(R.id.pv_transport_front));
        type((TitleRowEditText) permit.findViewById(R.id.tv_car_transport_no), "130000000001");
        type((TitleRowEditText) permit.findViewById(R.id.tv_car_transport_run), "冀交运字130000000002");
        tap(permit.findViewById(R.id.sure));
        awaitAnswer();
        assertEquals("道路运输证添加成功", dialogTitle());
        answerDialog(true);
        assertTrue(screen.isFinishing());
        assertTrue(events.contains(400));
        Map<String, Object> trailer = backend.table("tmsUserCarTrailer", "carId").first("carCode", "冀B6789挂");
        // The row holds the user id as a string, so it is compared with String.valueOf(userId).
        assertEquals(String.valueOf(userId), trailer.get("userId"));
        assertEquals("B11", trailer.get("carModel"));
        // The permit number from step 2 lands in the row's transportBusinessLicense.
        assertEquals("130000000001", trailer.get("transportBusinessLicense"));

        // Reopened from the trailer list, the form shows the trailer and updates its permit.
        AttestationCarTrailerActivity edit = launch(AttestationCarTrailerActivity.class,
                host -> AttestationCarTrailerActivity.startWithCarData(host, Backend.GSON.toJson(trailer)));
        licence = edit.fragments.get(0).getView();
        permit = edit.fragments.get(1).getView();
        assertEquals("冀B6789挂", ((TextView) licence.findViewById(R.id.tv_car_num)).getText().toString());
        assertEquals("重型普通半挂车", ((TextView) licence.findViewById(R.id.tv_cartype_from)).getText().toString());
        // Only the run number changes, and the save goes out from the permit page.
        type((TitleRowEditText) permit.findViewById(R.id.tv_car_transport_run), "冀交运字130000000003");
        tap(permit.findViewById(R.id.sure));
        awaitAnswer();
        assertEquals("道路运输证更新成功", dialogTitle());
        // The trailer map is the backend's own row, so the new run number shows in its
        // carTransportLicence.
        assertEquals("冀交运字130000000003", trailer.get("carTransportLicence"));
    }
}
