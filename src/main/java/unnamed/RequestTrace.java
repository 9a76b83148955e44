package unnamed;

import android.util.Log;

/**
 * Logs one API request as it is sent: the API path and the full URL it goes to.
 */
final class RequestTrace {
    RequestTrace(String path, String url) {
        Log.d("RequestTrace", path + " -> " + url);
    }
}
