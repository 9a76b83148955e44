package jp.quatenex.amp.android.core;

import android.util.Log;

/**
 * The engine wrapper's log, written to the device log under each class's tag.
 */
public class AmpLogManager {

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
