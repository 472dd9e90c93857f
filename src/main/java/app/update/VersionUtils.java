package app.update;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class VersionUtils {

    /** The installed versionName, or "" when the package can't be read. */
    public static String getVersionName(Activity activity) {
        // The checked exception is turned into an empty name rather than thrown.
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
