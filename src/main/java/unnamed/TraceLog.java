package unnamed;

import android.util.Log;

/**
 * Logs the place it is called from (class, method and line) at the given level.
 */
public final class TraceLog {

    private static final String TAG = "TraceLog";

    private TraceLog() {
    }

    public static void trace() {
        log(Log.VERBOSE);
    }

    public static void logTrace() {
        log(Log.VERBOSE);
    }

    public static void log() {
        log(Log.DEBUG);
    }

    public static void debug() {
        log(Log.DEBUG);
    }

    /** Marks the start of a step. */
    public static void begin() {
        log(Log.DEBUG);
    }

    /** Marks a step that found nothing to work on. */
    public static void empty() {
        log(Log.DEBUG);
    }

    /** Marks a step that got no input. */
    public static void noInput() {
        log(Log.WARN);
    }

    public static void warn() {
        log(Log.WARN);
    }

    public static void error() {
        log(Log.ERROR);
    }

    private static void log(int priority) {
        // The frames of the VM (one or two, by runtime) come first, then those of TraceLog; the
        // next frame is its caller.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        int i = 0;
        while (i < stack.length && !TraceLog.class.getName().equals(stack[i].getClassName())) {
            i++;
        }
        while (i < stack.length && TraceLog.class.getName().equals(stack[i].getClassName())) {
            i++;
        }
        if (i < stack.length) {
            StackTraceElement caller = stack[i];
            Log.println(priority, TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }
}
