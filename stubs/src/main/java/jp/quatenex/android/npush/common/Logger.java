package jp.quatenex.android.npush.common;

import android.util.Log;

/**
 * Stand-in for the NPush push service SDK's logger, which is not served: writes to the Android
 * log under the tag "NPush".
 */
public final class Logger {
    private static final String TAG = "NPush";

    private Logger() {
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(TAG, tag + " " + message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void e(Throwable error) {
        Log.e(TAG, String.valueOf(error), error);
    }
}
