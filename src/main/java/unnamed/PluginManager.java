package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Takes the results of activities that chat plugins open from the chat screen. Only the newest
 * result is kept; initialize drops one left from an earlier plugin run.
 */
public final class PluginManager {

    private static PluginResult lastResult;

    private PluginManager() {
    }

    public static synchronized void initialize() {
        lastResult = null;
    }

    /**
     * The plugin's answer. It counts as handled only when the plugin finished with RESULT_OK and
     * returned data; a cancelled or empty answer is kept but not handled.
     */
    public static synchronized PluginResult handleResult(int requestCode, int resultCode, Intent data) {
        boolean handled = resultCode == Activity.RESULT_OK && data != null;
        lastResult = new PluginResult(requestCode, resultCode, data, handled);
        return lastResult;
    }
}
