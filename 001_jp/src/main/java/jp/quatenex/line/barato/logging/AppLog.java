package jp.quatenex.line.barato.logging;

import android.util.Log;

import java.text.MessageFormat;

/**
 * The app's warning log: a message pattern with its arguments, written to the system log.
 */
public final class AppLog {

    private AppLog() {
    }

    public static void log(String pattern, Object[] args) {
        Log.w("AppLog", MessageFormat.format(pattern, args));
    }
}
