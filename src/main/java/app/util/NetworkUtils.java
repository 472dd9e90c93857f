/*
 * Reports whether the device has an active network that the system marks as available; a missing
 * connectivity service or no active network both yield false.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        if (null == conn) {
            return false;
        }

        info = conn.getActiveNetworkInfo();
        if (null == info) {
            return false;
        }
        // isAvailable means connectivity is possible, not that a connection is already made.
        return info.isAvailable();

    }
}
