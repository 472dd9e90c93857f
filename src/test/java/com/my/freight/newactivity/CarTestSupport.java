package com.my.freight.newactivity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.my.freight.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.UserPrefs;
import backend.Backend;
import okhttp3.Dispatcher;

/**
 * A logged-in driver against the backend stand-in, and the user's hands for the car screens.
 */
public abstract class CarTestSupport {
    protected Backend backend;
    protected int userId;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("freight.server", backend.url());
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userName", "王师傅");
        user.put("userMobile", "13800138000");
        userId = (Integer) backend.users().add(user).get("userId");
        UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.setUserId(userId);
        prefs.setUserName("王师傅");
        prefs.setAccessToken(backend.issueToken(userId));
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("freight.server");
    }

    /** Runs the main looper until no request is under way and the answers have been handled. */
    protected void settle() throws InterruptedException {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        int quiet = 0;
        for (long end = System.currentTimeMillis() + 10000; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(10);
        }
    }

    /** A tap, and the moment after it (a ButterKnife click takes clicks again once the looper ran). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row the list shows, laid out. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The latest dialog that is showing and holds a view with this id. */
    protected static Dialog dialogWith(int id) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        throw new AssertionError("no dialog with " + id);
    }

    /** Taps the button with this id in the dialog showing it (tv_dialog_positive / tv_dialog_negative). */
    protected static void tapDialog(int id) {
        tap(dialogWith(id).findViewById(id));
    }

    /** The title of the dialog showing one (DisplayedDialog's message). */
    protected static String dialogTitle() {
        return ((TextView) dialogWith(R.id.tv_dialog_title).findViewById(R.id.tv_dialog_title)).getText().toString();
    }

    /** Taps the view with this tag in the latest picker dialog. */
    protected static void tapInPicker(String tag) {
        tap(pickerView(tag));
    }

    /** Chooses the item at position in the picker's list tagged "options1" or "options2". */
    protected static void choose(String list, int position) {
        ListView options = (ListView) pickerView(list);
        options.performItemClick(null, position, position);
    }

    private static View pickerView(String tag) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            View view = dialog.isShowing() ? dialog.getWindow().getDecorView().findViewWithTag(tag) : null;
            if (view != null) return view;
        }
        throw new AssertionError("no picker with " + tag);
    }

    /** A tractor held by the driver owner, stored as attestation stores it; returns the holding. */
    protected Map<String, Object> car(String carCode, Object owner) {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("carCode", carCode);
        car.put("carModel", "Q11");
        car.put("carOwner", "鲁运物流");
        car.put("carLoad", "40");
        car.put("confirmStatus", 1);
        car.put("carStatus", 1);
        car = backend.table("tmsUserCar", "carId").add(car);
        Map<String, Object> held = new LinkedHashMap<>();
        held.put("userId", owner);
        held.put("carId", car.get("carId"));
        held.put("carCode", carCode);
        return backend.table("tmsUserCarBean", "relationId").add(held);
    }
}
