package jp.quatenex.line.barato.activity.shop.theme;

import android.database.Cursor;

import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ThemeQueries;

/** Reads the stored themes, with no server sync, and hands the cursor over on the loader's handler. */
final class ThemeCacheLoadTask implements Runnable {
    final ThemeDataLoader loader;
    final ThemeLoadCallback callback;

    ThemeCacheLoadTask(ThemeDataLoader loader, ThemeLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public final void run() {
        final Cursor cursor = ThemeQueries.queryVisibleThemes(DatabaseManager.getWritable(DbType.MAIN));
        loader.handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onCursorLoaded(cursor);
            }
        });
    }
}
