/*
 * Puts text on the system clipboard through the application context held in Constant.mContext, and
 * writes debug and info lines to Logcat.
 */
package app.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import http.utils.Constant;

/**
 * Clipboard and debug-log helpers.
 */
public class ClipboardUtil {

    /**
     * Shared by log and info so both levels can be filtered together in Logcat.
     */
    private static final String TAG = "freight";

    public static void copy(String text) {
        ClipboardManager manager = (ClipboardManager) Constant.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and replaces whatever the clipboard held.
        manager.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
