package app.util;

import android.util.Log;

/**
 * Clipboard and debug-log helpers.
 */
public class ClipboardUtil {

    private static final String TAG = "freight";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
