package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Tells the user about an outcome or an error with a toast, from any thread, and reports the
 * app's error and performance events to the analytics log.
 */
public final class ErrorReporter {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The reporter that the album stores report their failures to. */
    public static final ErrorReporter DEFAULT = new ErrorReporter();

    private ErrorReporter() {
    }

    /** A short toast of text; posted to the main thread. */
    public static void showToast(final CharSequence text) {
        if (text == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ApplicationHolder.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToast(int resId) {
        showToast(ApplicationHolder.getContext().getString(resId));
    }

    public static void show(CharSequence text) {
        showToast(text);
    }

    public static void show(int resId) {
        showToast(resId);
    }

    public static void showMessage(CharSequence text) {
        showToast(text);
    }

    public static void showMessage(int resId) {
        showToast(resId);
    }

    public static void showError(int resId) {
        showToast(resId);
    }

    /** The error's message, or its class when it has none. */
    public static void showError(Throwable error) {
        if (error != null) {
            showToast(error.getMessage() != null ? error.getMessage() : error.getClass().getSimpleName());
        }
    }

    /** Shows what went wrong: a message as it is, an error by its message. */
    public static void report(Object problem) {
        if (problem instanceof Throwable) {
            showError((Throwable) problem);
        } else if (problem != null) {
            showToast(problem.toString());
        }
    }

    /** Shows the failure of what and logs the error. */
    public static void report(String what, Throwable error) {
        android.util.Log.w("ErrorReporter", what, error);
        showError(error);
    }

    /** Logs how long the event took. */
    public static void reportDuration(ApiConstants event, long elapsedMs) {
        AnalyticsLogger.recordApiElapsed(EventCode.valueOf(event.name()), elapsedMs);
    }

    /** A new error report for the event whose key this is; the caller fills and sends it. */
    public static LogEvent createReport(String key) {
        for (ApiConstants event : ApiConstants.values()) {
            if (event.getKey().equals(key)) {
                return AnalyticsLogger.newEvent(EventCode.valueOf(event.name()).getCode());
            }
        }
        throw new IllegalArgumentException("unknown report " + key);
    }

    /** Sends the reports logged so far. */
    public static void flush() {
        AnalyticsManager.flushAsync();
    }
}
