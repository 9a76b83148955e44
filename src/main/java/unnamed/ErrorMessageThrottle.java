/*
 * Rate-limits user-facing error messages across the process: each message, keyed by string
 * resource id or by its text, is posted to a handler on the main looper at most once per 20
 * seconds. showErrorForException maps network, image-file and storage exceptions to resource ids
 * and goes through the id path. Ids and texts have separate maps, each guarded by its own lock.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.line.barato.LineApplication;
import jp.quatenex.line.barato.R;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.thrift.TException;

public class ErrorMessageThrottle {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile ErrorMessageThrottle instance;
    private final SparseArray lastRequestTimes = new SparseArray();
    private final Map lastRequestTimesByKey = new HashMap();
    /**
     * Bound to the main looper, so posted messages are handled on the UI thread whichever thread
     * calls.
     */
    private final Handler handler = new ErrorMessageHandler(this, Looper.getMainLooper());

    private ErrorMessageThrottle() {
    }

    public static final ErrorMessageThrottle getInstance() {
        if (instance == null) {
            synchronized (ErrorMessageThrottle.class) {
                if (instance == null) {
                    instance = new ErrorMessageThrottle();
                }
            }
        }
        return instance;
    }

    /**
     * Always returns false; null and unlisted exception types post nothing. The four
     * network-related types share err_connect, so they are throttled together.
     */
    public final boolean showErrorForException(Exception ex) {
        if (ex != null) {
            if ((ex instanceof TException) || (ex instanceof ConnectException) || (ex instanceof ConnectTimeoutException) || (ex instanceof UnknownHostException)) {
                sendThrottledMessage(R.string.err_connect, 1);
            } else if (ex instanceof ImageFileException) {
                sendThrottledMessage(R.string.err_msg_post_bad_file, 1);
            } else if (ex instanceof StorageSpaceException) {
                sendThrottledMessage(R.string.err_msg_post_not_enough_disk, 1);
            }
        }
        return false;
    }

    public final boolean sendThrottledMessage(int messageId, int duration) {
        boolean result = false;
        // Without an application context, nothing is posted and no time is recorded.
        if (getContext() == null) {
            return false;
        }
        // The same message is shown at most once every 20 seconds
        synchronized (this.lastRequestTimes) {
            boolean sendRequest;
            Long lastTime = (Long) this.lastRequestTimes.get(messageId);
            if (lastTime == null) {
                sendRequest = true;
            } else {
                // The gap must exceed 20000 ms, so a repeat exactly 20 seconds later is still
                // dropped.
                sendRequest = lastTime.longValue() + 20000 < System.currentTimeMillis();
            }
            if (sendRequest) {
                // Only a posted message records its time, so dropped repeats don't extend the
                // window.
                this.lastRequestTimes.put(messageId, Long.valueOf(System.currentTimeMillis()));
            }
            result = sendRequest;
        }
        if (result) {
            // what 1 carries the resource id in arg1 and the duration in arg2; it is posted
            // outside the lock.
            this.handler.sendMessage(Message.obtain(this.handler, 1, messageId, duration));
        }
        return result;
    }

    public final boolean sendThrottledMessage(String message) {
        boolean result = false;
        if (getContext() == null) {
            return false;
        }
        synchronized (this.lastRequestTimesByKey) {
            boolean sendRequest;
            // Keyed by the full text, so only identical strings throttle each other, separately
            // from resource ids.
            Long lastTime = (Long) this.lastRequestTimesByKey.get(message);
            if (lastTime == null) {
                sendRequest = true;
            } else {
                sendRequest = lastTime.longValue() + 20000 < System.currentTimeMillis();
            }
            if (sendRequest) {
                this.lastRequestTimesByKey.put(message, Long.valueOf(System.currentTimeMillis()));
            }
            result = sendRequest;
        }
        if (result) {
            // what 2 carries the text as obj, with arg2 fixed at 1.
            this.handler.sendMessage(Message.obtain(this.handler, 2, 0, 1, message));
        }
        return result;
    }

    private static Context getContext() {
        LineApplication app = ApplicationHolder.getApplication();
        return app != null ? app.getApplicationContext() : null;
    }
}
