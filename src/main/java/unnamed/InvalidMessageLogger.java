package unnamed;

import android.util.Log;

/**
 * Notes an operation from the server that a handler drops because a field it needs is missing.
 */
public final class InvalidMessageLogger {

    private static final String TAG = "InvalidOperation";

    private InvalidMessageLogger() {
    }

    public static void log(Operation operation, String reason) {
        Log.w(TAG, reason + ": " + operation);
    }
}
