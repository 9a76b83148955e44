package jp.quatenex.linecafe.android.helper;

import android.util.Log;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * For parts that are rebuilt without their screen (a fragment restored before its activity):
 * init hands the application's context to the settings helper, warn logs that it happened.
 */
public final class ContextHelper {

    private ContextHelper() {
    }

    public static void init() {
        AppPrefs.setContext(ApplicationHolder.getContext());
    }

    public static void warn() {
        Log.w("ContextHelper", "restored without its activity; the application context is used");
    }
}
