package unnamed;

import android.content.Intent;

/**
 * What a chat plugin's activity returned. handled is true when the plugin finished its job (it
 * answered OK with data), so the chat screen should take the result.
 */
public final class PluginResult {
    public final int requestCode;
    public final int resultCode;
    public final Intent data;
    public final boolean handled;

    PluginResult(int requestCode, int resultCode, Intent data, boolean handled) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        this.handled = handled;
    }
}
