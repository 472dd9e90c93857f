package http.utils;

import android.content.Context;

import app.util.UserPrefs;
import db.MessageDatabase;

/**
 * Process-wide values the screens share. The Application class fills mContext, mPreManager,
 * appVersion and the directories at start; the rest is written by the code that owns it.
 */
public class Constant {

    /** The application context. */
    public static Context mContext;

    /** The logged-in user's store. */
    public static UserPrefs mPreManager;

    /** The installed versionName, sent with every request. */
    public static String appVersion = "";

    /** Last known position (SignGoodsActivity's location, MainActivity's TransmitLocation). */
    public static double upLat;
    /**
     * Both stay 0.0 until a first position is written.
     */
    public static double upLon;

    /** Push socket reconnects: how many were tried and the next delay in ms. */
    public static int webSocketConnectNumber;
    /**
     * Starts at 500 ms; webSocketConnectNumber starts at 0.
     */
    public static long RECONNECT_DELAYED_TIME = 500;

    /** The update check's download URL and the server's version. */
    public static String APP_DOWN_URL;
    /**
     * Both stay null until the update check writes them.
     */
    public static String APP_SERVER_VSESION;

    /** Where photos taken by the camera are written (PICTURE_DIR ends with a separator). */
    public static String PRO_PATH;
    /**
     * PICTURE_DIR ends with a separator, so a file name can be appended directly to it.
     */
    public static String PICTURE_DIR;

    /** The push message store (PushService2 saves every message it shows). */
    public static MessageDatabase ndbUtil;
}
