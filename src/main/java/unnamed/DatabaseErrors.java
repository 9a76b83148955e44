package unnamed;

import android.util.Log;

/**
 * Notes a failed database operation that the caller gets over (it retries or returns empty).
 */
public final class DatabaseErrors {

    private DatabaseErrors() {
    }

    public static void logError() {
        Log.w("DatabaseErrors", "database operation failed", new Exception());
    }
}
