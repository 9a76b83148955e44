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
        // [0] is getStackTrace, [1] this method, [2] the public level method, [3] its caller.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length > 3) {
            StackTraceElement caller = stack[3];
            Log.println(priority, TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
        }
    }
}
