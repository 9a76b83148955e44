package unnamed;

import android.util.Log;

/** Logs which method of the note viewer ran, named from the caller's stack frame. */
public final class LogUtil {

    private static final String TAG = "LineCafe";

    private LogUtil() {
    }

    public static void debug() {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, caller());
        }
    }

    public static void warn() {
        Log.w(TAG, caller());
    }

    private static String caller() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        // 0 getStackTrace, 1 caller(), 2 debug/warn, 3 the method that logged
        StackTraceElement frame = stack.length > 3 ? stack[3] : stack[stack.length - 1];
        return frame.getClassName() + "." + frame.getMethodName() + ":" + frame.getLineNumber();
    }
}
