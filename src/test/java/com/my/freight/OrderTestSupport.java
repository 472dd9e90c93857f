package com.my.freight;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.my.freight.newactivity.PhotoPickerDialog;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The orders area's tests: a logged-in driver, the waybills the platform holds for him, and the
 * user's hands (type key by key, take a photo, a GPS fix); await moves the clock on 20 ms a pass.
 */
public abstract class OrderTestSupport extends AppTestSupport {

    protected int userId;

    @Before
    public void logInDriver() {
        // Every await in these tests advances the clock by this step on each pass.
        tick = Duration.ofMillis(20);
        // The name and mobile saved here must match the backend user, and waybill() repeats them
        // as the driver of each waybill. Change all three places together.
        userId = logIn(backend.users().add(map("userName", "李四", "userMobile", "13900000000")));
        store.setUserName("李四");
        store.setUserMobile("13900000000");
        // Screens that check these permissions find them already granted, so no permission request
        // stands between a test and the camera or location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Types text one key at a time, so the field's input filters see each key. */
    public static void type(EditText field, String text) {
        // Each character goes in at the cursor, so existing text is kept and the field is never
        // cleared first.
        for (char c : text.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
        // Runs whatever the key presses posted before the caller reads the field.
        idle();
    }

    /** Taps a grid's add tile, takes a photo with the camera and lets the screen upload it. */
    public void addPhoto(Activity screen, RecyclerView grid) throws Exception {
        // The add tile exists only once the grid has bound its items, and it is always the last
        // child.
        await(() -> grid.getChildCount() > 0);
        tap(grid.getChildAt(grid.getChildCount() - 1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        // The screen reads the photo from PhotoPickerDialog.imagePath when the result arrives, so
        // the file must be written before receiveResult.
        FileOutputStream out = new FileOutputStream(new File(PhotoPickerDialog.imagePath));
        out.write(new byte[]{1, 2, 3});
        out.close();
        // Counted before the result, so the await below sees the tile the upload adds.
        int tiles = grid.getAdapter().getItemCount();
        // The result carries no data: the photo is the file written above.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        await(() -> grid.getAdapter().getItemCount() > tiles);
    }

    /** The phone's last GPS fix. */
    public void locate(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Application.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** A waybill of this driver as the platform holds it after the shipper's audit. */
    public Map<String, Object> waybill(int status, Object... more) {
        // The status is the last part of the code. For example, status 3 gives YD202405013, so two
        // waybills of the same status share a code.
        Map<String, Object> w = map("shippingCode", "YD20240501" + status, "shippingStatus", status,
                "orderCode", "JH001", "groupCompany", "华北煤业", "shippingDriverId", userId,
                "shippingDriverName", "李四", "shippingDriverMobile", "13900000000", "shippingCarCode", "晋A12345",
                "shippingLoadProvince", "山西省", "shippingLoadAddress", "太原市小店区煤场",
                "shippingUnloadProvince", "河北省", "shippingUnloadAddress", "石家庄市电厂",
                "shippingFreightTotal", 35, "advanceTaxSource", 1, "createTime", "2024-05-01 08:00:00",
                "tmsShippingGoodsList", list(map("goodsName", "动力煤", "goodsSettlementUnit", "吨")),
                "tmsOrderRule", map("isNumberUploadEnable", 0));
        // Pairs in more are put last, so they override the defaults above.
        w.putAll(map(more));
        // Returns the row as the backend stores it, keyed by shippingId.
        return backend.table("tmsShipping", "shippingId").add(w);
    }
}
