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
        // The frames of the VM (one or two, by runtime) come first, then those of LogUtil; the
        // next frame is the method that logged.
        int i = 0;
        while (i < stack.length - 1 && !LogUtil.class.getName().equals(stack[i].getClassName())) {
            i++;
        }
        while (i < stack.length - 1 && LogUtil.class.getName().equals(stack[i].getClassName())) {
            i++;
        }
        StackTraceElement frame = stack[i];
        return frame.getClassName() + "." + frame.getMethodName() + ":" + frame.getLineNumber();
    }
}
