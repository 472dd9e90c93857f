/*
 * Checks MyCarActivity2's two tabs against cars stored in the backend for the logged-in driver.
 * list() finds a tab's fragment by class among the screen's fragments and returns its
 * RecyclerView, and row() from CarTestSupport lays the list out so view holders exist. The test
 * seeds two tractors for the driver, one for another user and an unconfirmed trailer. On the
 * tractor tab it checks the row text, the default checkbox request, the edit intent, and unbind
 * after cancel and after confirm. On the trailer tab it checks the flag request, the add button
 * and unbind.
 */
package com.my.freight.newactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.my.freight.R;
import com.my.freight.activity.AttestationCarActivity;
import com.my.freight.activity.AttestationCarTrailerActivity;
import com.my.freight.fragment.carlist.CarHeadFragment;
import com.my.freight.fragment.carlist.CarTrailerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.LatestToast;
import backend.Request;

/**
 * My cars (MyCarActivity2, opened from Mine): the tractors and trailers attestation bound to the
 * driver, with default, unbind and the way to add or edit one.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCarTest extends CarTestSupport {

    /**
     * Fragments are matched by class rather than by tab position; the lookup fails with the class
     * name when no attached fragment is of that class.
     */
    private static RecyclerView list(MyCarActivity2 screen, Class<? extends Fragment> tab) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) return fragment.getView().findViewById(R.id.rlv);
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    @Test
    public void listSetDefaultAndUnbindTractorsAndTrailers() throws Exception {
        // car() returns the relation row rather than the car row, so first and second carry both
        // relationId and carId.
        Map<String, Object> first = car("鲁A12345", userId);
        Map<String, Object> second = car("鲁A54321", userId);
        // This tractor belongs to userId + 1 and must not be listed, so the tractor tab shows 2
        // rows, not 3.
        car("京B00000", userId + 1);
        Map<String, Object> trailer = new LinkedHashMap<>();
        trailer.put("userId", userId);
        trailer.put("carCode", "鲁A6789挂");
        trailer.put("carModel", "B11");
        trailer.put("confirmStatus", 0);
        // The trailer has confirmStatus 0, and its row later shows 编辑 where the confirmed tractor
        // shows 详情.
        trailer = backend.table("tmsUserCarTrailer", "carId").add(trailer);
        MyCarActivity2 screen = Robolectric.buildActivity(MyCarActivity2.class, new Intent()).setup().get();
        settle();

        RecyclerView tractors = list(screen, CarHeadFragment.class);
        assertEquals(2, tractors.getAdapter().getItemCount());
        View row = row(tractors, 0);
        assertEquals("鲁A12345", text(row, R.id.car_no));
        assertEquals("车辆类型：重型半挂牵引车", text(row, R.id.tv_type));
        assertEquals("所有人：鲁运物流", text(row, R.id.tv_owner));
        assertEquals("空闲", text(row, R.id.car_status));
        assertEquals("详情", text(row, R.id.details));

        // Setting the default sends the relation id, not the car id, with isDefault 1; the row is
        // fetched again afterwards because the adapter may have rebound it.
        tap(row.findViewById(R.id.rl_cb));
        settle();
        Request choice = backend.lastRequest("/user/v1/tmsUserCar/updateDriverCarDefault");
        assertEquals(String.valueOf(userId), choice.param("driverId"));
        assertEquals("1", choice.param("isDefault"));
        assertEquals(String.valueOf(first.get("relationId")), choice.param("relationId"));
        // getCreatedFromResId confirms that the checked-box mipmap is now drawn.
        assertEquals(R.mipmap.pf_cheakbox_on, shadowOf(((ImageView) row(tractors, 0).findViewById(R.id.iv_cb)).getDrawable()).getCreatedFromResId());

        tap(row(tractors, 0).findViewById(R.id.details));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(AttestationCarActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getStringExtra("carmap").contains("鲁A12345"));

        // Cancelling the confirm dialog sends nothing; only the positive button sends
        // driverUnBindCar, keyed by carId unlike the default's relationId, and the list drops from
        // 2 rows to 1.
        tap(row(tractors, 1).findViewById(R.id.cancel));
        assertEquals("确定解绑该车辆吗？", dialogTitle());
        tapDialog(R.id.tv_dialog_negative);
        settle();
        assertNull(backend.lastRequest("/user/v1/tmsUserCar/driverUnBindCar"));
        tap(row(tractors, 1).findViewById(R.id.cancel));
        tapDialog(R.id.tv_dialog_positive);
        settle();
        Request unbind = backend.lastRequest("/user/v1/tmsUserCar/driverUnBindCar");
        assertEquals(String.valueOf(second.get("carId")), unbind.param("carId"));
        assertEquals("解绑成功", LatestToast.text());
        assertEquals(1, tractors.getAdapter().getItemCount());

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Selecting tab 1 shows the trailer fragment, and settle lets it load before list() looks
        // it up.
        settle();
        RecyclerView trailers = list(screen, CarTrailerFragment.class);
        View trailerRow = row(trailers, 0);
        assertEquals("鲁A6789挂", text(trailerRow, R.id.car_no));
        assertEquals("车辆类型：重型普通半挂车", text(trailerRow, R.id.tv_type));
        assertEquals("编辑", text(trailerRow, R.id.details));
        tap(trailerRow.findViewById(R.id.rl_cb));
        settle();
        // A trailer default goes to the isFlag endpoint, keyed by trailerCarId.
        Request flag = backend.lastRequest("/user/v1/tmsTrailercarDriverRelation/isFlag");
        assertEquals("1", flag.param("isFlag"));
        assertEquals(String.valueOf(trailer.get("carId")), flag.param("trailerCarId"));

        // On the trailer tab, the add button starts the trailer attestation screen.
        tap(screen.findViewById(R.id.iv_addaddress_layout));
        assertEquals(AttestationCarTrailerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        tap(row(trailers, 0).findViewById(R.id.cancel));
        assertEquals("确定解绑该车辆吗？", dialogTitle());
        tapDialog(R.id.tv_dialog_positive);
        settle();
        // Trailer unbind goes to del with the trailer's carId and empties the list.
        assertEquals(String.valueOf(trailer.get("carId")), backend.lastRequest("/user/v1/tmsTrailercarDriverRelation/del").param("carId"));
        assertEquals(0, trailers.getAdapter().getItemCount());
    }
}
