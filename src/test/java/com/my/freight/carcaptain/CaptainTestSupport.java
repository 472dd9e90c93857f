package com.my.freight.carcaptain;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.my.freight.AppTestSupport;
import com.my.freight.R;

import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/**
 * The motorcade tests' users and captains (as sign-up, log-in and appUserInfo leave them), their lists
 * and confirm dialogs.
 */
public abstract class CaptainTestSupport extends AppTestSupport {

    /** A registered user with a driver's licence name. */
    protected int driver(String name, String mobile) {
        // userName is the mobile, as sign-up leaves it, so screens that show the user name show
        // the mobile.
        int id = (Integer) backend.users().add(map("userName", mobile, "userMobile", mobile)).get("userId");
        backend.table("tmsUserDriver").add(map("userId", id, "driverName", name));
        return id;
    }

    /** The session log-in leaves for this user. */
    protected void logIn(int userId) {
        Map<String, Object> user = backend.users().find(userId);
        // Cleared first so nothing of an earlier user stays; carCaptain 0 makes the user no
        // captain until captain() sets it.
        store.clear();
        store.setCarCaptain(0);
        logIn(user);
        store.setUserName(String.valueOf(user.get("userName")));
        store.setUserMobile(String.valueOf(user.get("userMobile")));
    }

    /** A captain row for the user (status 1 enabled, 0 disabled) and the session of that captain. */
    protected int captain(int userId, String name, int status) {
        Map<String, Object> captain = map("userId", userId, "carCaptainName", name, "carCaptainPhone",
                backend.users().find(userId).get("userMobile"), "carCaptainStatus", status, "noConfirmationEnable", 0);
        int id = (Integer) backend.table("tmsCarCaptain", "carCaptainId").add(captain).get("carCaptainId");
        logIn(userId);
        // Set after logIn, which clears the store and resets carCaptain to 0.
        store.setCarCaptain(1);
        store.setCarCaptainStatus(status);
        store.setCaptureId(id);
        return id;
    }

    /** A driver's tie to a captain: 0 requested, 1 member. */
    protected int tie(int captainId, int driverId, int joinStatus) {
        return (Integer) backend.table("tmsCaptainDriver", "cdId").add(map("carCaptainId", captainId, "driverId", driverId,
                "joinStatus", joinStatus, "createTime", "2024-05-01 08:00:00")).get("cdId");
    }

    /** The list with this id under root once it shows count rows (a status view stands in for it while empty). */
    protected RecyclerView listOf(View root, int id, int count) throws Exception {
        // The view is looked up again on every try: while the list is empty a status view stands
        // in and the id may not be found.
        await(() -> {
            RecyclerView list = root.findViewById(id);
            // Exact count, so too many rows keep waiting as well as too few.
            return list != null && list.getAdapter().getItemCount() == count;
        });
        return root.findViewById(id);
    }

    /** The text of a view in the list's row at position, laid out as on screen. */
    protected static String row(RecyclerView list, int position, int textId) {
        // Rows have view holders only after layout; 1080×1920 gives room for the rows these tests
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(textId)).getText().toString();
    }

    /** The confirm dialog showing with this title, or null. */
    protected static Dialog dialog(String title) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView text = dialog.findViewById(R.id.tv_dialog_title);
            // isShowing skips dialogs already dismissed, which getShownDialogs still returns.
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
