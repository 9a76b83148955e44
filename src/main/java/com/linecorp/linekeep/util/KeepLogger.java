package com.linecorp.linekeep.util;

import android.util.Log;

/** The Keep module's log. */
public final class KeepLogger {

    private static final String TAG = "Keep";

    private KeepLogger() {
    }

    public static void error(Throwable e, String message) {
        Log.e(TAG, message, e);
    }
}
