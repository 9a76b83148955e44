/*
 * Runs in the background to build a shortcut install intent with
 * ShortcutHelper.createShortcutIntent. It then posts ShortcutCallbackRunnable to the main thread,
 * which reads the intent and error fields left here.
 */
package jp.quatenex.line.barato.activity.shortcut;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import jp.quatenex.line.barato.ApplicationHolder;

final class ShortcutIntentTask implements Runnable {
    Intent intent;
    Exception error;
    /**
     * Bound to the main looper when the task is constructed, whichever thread later runs it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private String targetId;
    private String targetName;
    private ShortcutType shortcutType;
    private boolean isFromOS;
    ShortcutCallback shortcutCallback;

    ShortcutIntentTask(String targetId, String targetName, ShortcutType shortcutType, boolean isFromOS,
                       ShortcutCallback shortcutCallback) {
        this.targetId = targetId;
        this.targetName = targetName;
        this.shortcutType = shortcutType;
        this.isFromOS = isFromOS;
        this.shortcutCallback = shortcutCallback;
    }

    @Override
    public final void run() {
        // Any exception is stored in error instead of being thrown, so the callback is always
        // posted and reports onFailure.
        try {
            intent = ShortcutHelper.createShortcutIntent(ApplicationHolder.getApplication(), targetId, targetName, shortcutType,
                                                         isFromOS);
        }
        catch (Exception ex) {
            error = ex;
        }

        handler.post(new ShortcutCallbackRunnable(this));
    }
}
