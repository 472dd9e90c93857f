/*
 * Holds Android runtime permission names as string constants and requests those in a given list
 * that are not yet granted. requestMissingPermissions passes the list to filterDeniedPermissions,
 * which checks each entry against the context. It then asks the system for only the denied ones in
 * a single request and reports whether nothing was missing. The grant result arrives later through
 * the activity's permission callback, not through this class.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * Each value is passed unchanged to checkSelfPermission and requestPermissions, so it must
     * match the platform permission string exactly.
     */
    public static String READ_CALENDAR = "android.permission.READ_CALENDAR";

    public static String WRITE_CALENDAR = "android.permission.WRITE_CALENDAR";

    public static String CAMERA = "android.permission.CAMERA";

    public static String READ_CONTACTS = "android.permission.READ_CONTACTS";

    public static String WRITE_CONTACTS = "android.permission.WRITE_CONTACTS";

    public static String GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";

    public static String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";

    public static String ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";

    public static String RECORD_AUDIO = "android.permission.RECORD_AUDIO";

    public static String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    public static String CALL_PHONE = "android.permission.CALL_PHONE";

    public static String READ_CALL_LOG = "android.permission.READ_CALL_LOG";

    public static String WRITE_CALL_LOG = "android.permission.WRITE_CALL_LOG";

    /**
     * Unlike the others this name uses the com.android.voicemail prefix, which is how the platform
     * defines it.
     */
    public static String ADD_VOICEMAIL = "com.android.voicemail.permission.ADD_VOICEMAIL";

    public static String USE_SIP = "android.permission.USE_SIP";

    public static String PROCESS_OUTGOING_CALLS = "android.permission.PROCESS_OUTGOING_CALLS";

    public static String BODY_SENSORS = "android.permission.BODY_SENSORS";

    public static String SEND_SMS = "android.permission.SEND_SMS";

    public static String RECEIVE_SMS = "android.permission.RECEIVE_SMS";

    public static String READ_SMS = "android.permission.READ_SMS";

    public static String RECEIVE_WAP_PUSH = "android.permission.RECEIVE_WAP_PUSH";

    public static String RECEIVE_MMS = "android.permission.RECEIVE_MMS";

    public static String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";

    public static String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    public static String SYSTEM_ALERT_WINDOW="android.permission.SYSTEM_ALERT_WINDOW";

    public static String WAKE_LOCK = "android.permission.WAKE_LOCK";

    /**
     * 启动时申请的权限: storage for photos and the update APK, camera for photos and scanning,
     * location for waybills and check-in.
     */
    public static String STARTUP_PERMISSION_1 = READ_EXTERNAL_STORAGE;

    /**
     * These aliases copy the referenced constant's value when the class initializes, so
     * reassigning CAMERA later would not change STARTUP_PERMISSION_3.
     */
    public static String STARTUP_PERMISSION_2 = WRITE_EXTERNAL_STORAGE;

    public static String STARTUP_PERMISSION_3 = CAMERA;

    public static String STARTUP_PERMISSION_4 = ACCESS_FINE_LOCATION;

    public static String STARTUP_PERMISSION_5 = ACCESS_COARSE_LOCATION;

    /**
     * 请求未授权的权限，全部已授权时返回true
     */
    public static boolean requestMissingPermissions(Activity activity, List<String> permissions) {
        boolean isPermits = false;
        // Returns true only when nothing is denied, which includes a null or empty list, and then
        // no request is made. Otherwise it starts the request and returns false at once, before
        // the user answers.
        List<String> permissionsDenied = filterDeniedPermissions(activity, permissions);
        // isPermits is true when at least one permission is still denied; for example, two of five
        // missing gives size 2 and a request for just those two.
        isPermits = permissionsDenied.size() > 0;
        if (isPermits) {
            // Request code 1 is what the activity's onRequestPermissionsResult receives. A denied
            // permission listed twice appears twice in the array.
            ActivityCompat.requestPermissions(activity, permissionsDenied.toArray(new String[permissionsDenied.size()]), 1);
        }
        return !isPermits;
    }

    /**
     * 筛选出没被授权的权限列表
     */
    private static List<String> filterDeniedPermissions(Context context, List<String> permissions) {
        // Keeps the caller's order, and a null list yields an empty list rather than an exception.
        List<String> deniedPermissions = new ArrayList();
        if (permissions != null) {
            for (String permission : permissions) {
                int granted = ContextCompat.checkSelfPermission(context, permission);
                // 0 is PackageManager.PERMISSION_GRANTED, so any other result counts as missing.
                if (granted != 0) {
                    deniedPermissions.add(permission);
                }
            }
        }
        return deniedPermissions;
    }

}
