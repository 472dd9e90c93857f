package app.util2;

import android.widget.TextView;
import android.widget.Toast;

import com.my.app.common.R;

import org.robolectric.shadows.ShadowToast;

/**
 * Reads what the user sees in the last toast ToastUtils showed (its custom view's message).
 */
public final class LatestToast {

    private LatestToast() {
    }

    /** The message of the latest toast, or null when none was shown in this test. */
    public static String text() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // Toasts carry a custom view, so the message is read from its toast_content view rather
        // than from the toast itself; a toast without that view fails here.
        return ((TextView) toast.getView().findViewById(R.id.toast_content)).getText().toString();
    }
}
