package com.my.freight;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.my.freight.newactivity.PhotoPickerDialog;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import app.util.UserPrefs;
import app.util2.LatestToast;
import backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The orders area's tests: the backend stand-in, a logged-in driver, the waybills the platform holds
 * for him, and the user's hands (start a screen through its starter, type, tap, take a photo).
 */
public abstract class OrderTestSupport {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected Backend backend;
    protected UserPrefs prefs;
    protected int userId;

    @Before
    public void setUpBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("freight.server", backend.url());
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userName", "李四");
        user.put("userMobile", "13900000000");
        userId = (Integer) backend.users().add(user).get("userId");
        prefs = UserPrefs.getInstance(app);
        prefs.clear();
        prefs.setAccessToken(backend.issueToken(userId));
        prefs.setUserId(userId);
        prefs.setUserName("李四");
        prefs.setUserMobile("13900000000");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDownBackend() {
        backend.stop();
        System.clearProperty("freight.server");
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out; last toast: " + LatestToast.text());
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text one key at a time, so the field's input filters see each key. */
    public static void type(EditText field, String text) {
        for (char c : text.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The message of the latest DisplayedDialog, or null when the latest dialog is another one. */
    public static String dialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null ? null : (TextView) dialog.findViewById(R.id.tv_dialog_title);
        return title == null ? null : title.getText().toString();
    }

    /** Runs the caller's starter from a host screen and opens the screen it started. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Class<T> screen, Consumer<Activity> starter) {
        Activity host = Robolectric.setupActivity(Activity.class);
        starter.accept(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a grid's add tile, takes a photo with the camera and lets the screen upload it. */
    public void addPhoto(Activity screen, RecyclerView grid) throws Exception {
        await(() -> grid.getChildCount() > 0);
        click(grid.getChildAt(grid.getChildCount() - 1));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        FileOutputStream out = new FileOutputStream(new File(PhotoPickerDialog.imagePath));
        out.write(new byte[]{1, 2, 3});
        out.close();
        int tiles = grid.getAdapter().getItemCount();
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

    public static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    public static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** A waybill of this driver as the platform holds it after the shipper's audit. */
    public Map<String, Object> waybill(int status, Object... more) {
        Map<String, Object> w = map("shippingCode", "YD20240501" + status, "shippingStatus", status,
                "orderCode", "JH001", "groupCompany", "华北煤业", "shippingDriverId", userId,
                "shippingDriverName", "李四", "shippingDriverMobile", "13900000000", "shippingCarCode", "晋A12345",
                "shippingLoadProvince", "山西省", "shippingLoadAddress", "太原市小店区煤场",
                "shippingUnloadProvince", "河北省", "shippingUnloadAddress", "石家庄市电厂",
                "shippingFreightTotal", 35, "advanceTaxSource", 1, "createTime", "2024-05-01 08:00:00",
                "tmsShippingGoodsList", list(map("goodsName", "动力煤", "goodsSettlementUnit", "吨")),
                "tmsOrderRule", map("isNumberUploadEnable", 0));
        w.putAll(map(more));
        return backend.table("tmsShipping", "shippingId").add(w);
    }
}
