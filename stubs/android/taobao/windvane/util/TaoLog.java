// Stand-in for Alibaba WindVane (android.taobao.windvane, vendor AAR not served here): its log,
// written to android.util.Log; it is on while the tag "WindVane" is loggable at DEBUG.
package android.taobao.windvane.util;

import android.util.Log;

public class TaoLog {

    private static final String TAG = "WindVane";

    public static boolean getLogStatus() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
