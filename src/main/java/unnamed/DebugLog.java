package unnamed;

import android.util.Log;

/**
 * Log of the billing plug-ins. Each plug-in keeps one under its own name; the lines go to the
 * "billing" tag, and debug lines only in debug builds.
 */
public final class DebugLog {

    private static final String TAG = "billing";

    public final String name;

    public DebugLog(String name) {
        this.name = name;
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void severe(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public static void log(String message, Throwable t) {
        Log.i(TAG, message, t);
    }

    /** Logs a server answer in debug builds. */
    public static void dump(String label, Object value) {
        debug(label + ": " + value);
    }

    public static void debug(String message) {
        if (AppConfig3.debug) {
            Log.d(TAG, message);
        }
    }
}
