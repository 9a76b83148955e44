package jp.quatenex.linecafe.android.helper;

import android.content.Context;

import jp.quatenex.line.barato.ApplicationHolder;

/** The application context for helpers that run without an activity at hand. */
public final class AndroidHelper {
    private static volatile Context context;

    private AndroidHelper() {
    }

    /** Takes the application's context, once. */
    public static void prepare() {
        if (context == null) {
            context = ApplicationHolder.getContext();
        }
    }

    public static Context getContext() {
        return context;
    }
}
