/*
 * Runs on the main thread after a ShortcutIntentTask finishes and reports the task's outcome to
 * its callback, if one was given.
 */
package jp.quatenex.line.barato.activity.shortcut;

/**
 * Internal class that use to run success and failure callback.
 */
final class ShortcutCallbackRunnable implements Runnable {
    final ShortcutIntentTask task;

    ShortcutCallbackRunnable(ShortcutIntentTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        if (task.shortcutCallback != null) {
            // Success needs both no captured exception and a non-null intent. A target that is not
            // found yields a null intent and therefore onFailure.
            if (task.error == null && task.intent != null) {
                task.shortcutCallback.onSuccess(task.intent);
            }
            else {
                task.shortcutCallback.onFailure();
            }
        }
    }
}
