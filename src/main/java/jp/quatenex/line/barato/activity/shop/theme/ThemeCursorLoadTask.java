/*
 * Runs on a pool thread: it queries the visible themes from the main database and posts the cursor
 * to the loader's handler, where ThemeCursorDeliverRunnable delivers it.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.database.Cursor;

import unnamed.ThemeProductManager;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ThemeQueries;

final class ThemeCursorLoadTask implements Runnable {
    final ThemeDataLoader loader;

    final boolean sync;

    final ThemeLoadCallback callback;

    ThemeCursorLoadTask(final ThemeDataLoader loader, final boolean sync,
            final ThemeLoadCallback callback) {
        super();
        this.loader = loader;
        this.sync = sync;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final Cursor c = ThemeQueries
                .queryVisibleThemes(DatabaseManager.getWritable(DbType.MAIN));
        loader.handler.post(new ThemeCursorDeliverRunnable(this, c));
        // A load that is not sync then asks the product manager to sync with the server. On
        // success its listener loads again with sync set, so that second pass delivers through
        // onLoaded and does not sync again.
        if (!sync) {
            ThemeProductManager.getInstance().syncThemes(
                    new ThemeLoadCheckListener(this.loader,
                            this.callback));
        }
    }

}
