package unnamed;

import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * The options of one API request: whether it carries the user's authentication, and the HTTP
 * parameters that replace the client's defaults (short timeouts for a best-effort request).
 */
public final class ApiListener {
    private static final int BEST_EFFORT_TIMEOUT = 5000;

    public final boolean authRequired;
    public final HttpParams requestParams;

    public ApiListener() {
        this(true, true);
    }

    /** A request that may not wait the default 20 seconds gets 5-second timeouts. */
    public ApiListener(boolean authRequired, boolean defaultTimeouts) {
        this.authRequired = authRequired;
        if (defaultTimeouts) {
            requestParams = null;
        } else {
            requestParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(requestParams, BEST_EFFORT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(requestParams, BEST_EFFORT_TIMEOUT);
        }
    }
}
