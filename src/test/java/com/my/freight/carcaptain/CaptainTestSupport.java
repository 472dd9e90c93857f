package com.my.freight.carcaptain;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.my.freight.R;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import http.utils.Constant;

/**
 * The backend stand-in for the motorcade tests, the users and captains they start from (as sign-up,
 * log-in and appUserInfo leave them) and waiting for the app's answers.
 */
public abstract class CaptainTestSupport {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("freight.server", backend.url());
    }

    @After
    public void stopBackend() {
        // ButterKnife's click debouncing is let go again before the next test's first tap.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        System.clearProperty("freight.server");
    }

    /** A registered user with a driver's licence name. */
    protected int driver(String name, String mobile) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userName", mobile);
        user.put("userMobile", mobile);
        int id = (Integer) backend.users().add(user).get("userId");
        Map<String, Object> licence = new LinkedHashMap<>();
        licence.put("userId", id);
        licence.put("driverName", name);
        backend.table("tmsUserDriver").add(licence);
        return id;
    }

    /** The session log-in leaves for this user. */
    protected void logIn(int userId) {
        Map<String, Object> user = backend.users().find(userId);
        Constant.mPreManager.clear();
        Constant.mPreManager.setCarCaptain(0);
        Constant.mPreManager.setAccessToken(backend.issueToken(userId));
        Constant.mPreManager.setUserId(userId);
        Constant.mPreManager.setUserName(String.valueOf(user.get("userName")));
        Constant.mPreManager.setUserMobile(String.valueOf(user.get("userMobile")));
    }

    /** A captain row for the user (status 1 enabled, 0 disabled) and the session of that captain. */
    protected int captain(int userId, String name, int status) {
        Map<String, Object> captain = new LinkedHashMap<>();
        captain.put("userId", userId);
        captain.put("carCaptainName", name);
        captain.put("carCaptainPhone", backend.users().find(userId).get("userMobile"));
        captain.put("carCaptainStatus", status);
        captain.put("noConfirmationEnable", 0);
        int id = (Integer) backend.table("tmsCarCaptain", "carCaptainId").add(captain).get("carCaptainId");
        logIn(userId);
        Constant.mPreManager.setCarCaptain(1);
        Constant.mPreManager.setCarCaptainStatus(status);
        Constant.mPreManager.setCaptureId(id);
        return id;
    }

    /** A driver's tie to a captain: 0 requested, 1 member. */
    protected int tie(int captainId, int driverId, int joinStatus) {
        Map<String, Object> tie = new LinkedHashMap<>();
        tie.put("carCaptainId", captainId);
        tie.put("driverId", driverId);
        tie.put("joinStatus", joinStatus);
        tie.put("createTime", "2024-05-01 08:00:00");
        return (Integer) backend.table("tmsCaptainDriver", "cdId").add(tie).get("cdId");
    }

    /** Runs the main looper until condition holds (the backend answers on OkHttp's threads). */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** The list with this id under root once it shows count rows (a status view stands in for it while empty). */
    protected static RecyclerView listOf(View root, int id, int count) throws Exception {
        await(() -> {
            RecyclerView list = root.findViewById(id);
            return list != null && list.getAdapter().getItemCount() == count;
        });
        return root.findViewById(id);
    }

    /** Taps a view bound with ButterKnife, which takes one tap per pass of the main looper. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of a view in the list's row at position, laid out as on screen. */
    protected static String row(RecyclerView list, int position, int textId) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    /** The confirm dialog showing with this title, or null. */
    protected static Dialog dialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.tv_dialog_title);
            if (dialog.isShowing() && text != null && title.equals(text.getText().toString())) return dialog;
        }
        return null;
    }

    /** Taps a button (tv_dialog_positive or tv_dialog_negative) of the confirm dialog showing with this title. */
    protected static void answer(String title, int button) {
        Dialog dialog = dialog(title);
        assertTrue("no dialog " + title, dialog != null);
        dialog.findViewById(button).performClick();
    }
}
