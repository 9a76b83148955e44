/*
 * Hands a loaded theme cursor to the task's callback on the handler's thread. A sync reload
 * reports it through onLoaded with no error, and a first load reports it through onCursorLoaded.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.database.Cursor;

final class ThemeCursorDeliverRunnable implements Runnable {
    ThemeCursorDeliverRunnable(final ThemeCursorLoadTask task, final Cursor c) {
        super();
        this.task = task;
        this.cursor = c;
    }

    final ThemeCursorLoadTask task;

    final Cursor cursor;

    @Override
    public final void run() {
        if (task.sync) {
            task.callback.onLoaded(cursor, null);
        } else {
            task.callback.onCursorLoaded(cursor);
        }
    }
}
