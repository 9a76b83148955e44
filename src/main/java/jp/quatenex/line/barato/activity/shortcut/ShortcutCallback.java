/*
 * Receives the result of shortcut creation on the main thread, posted there by
 * ShortcutCallbackRunnable.
 */
package jp.quatenex.line.barato.activity.shortcut;

import android.content.Intent;

public interface ShortcutCallback {
    void onSuccess(Intent intent);

    void onFailure();
}
