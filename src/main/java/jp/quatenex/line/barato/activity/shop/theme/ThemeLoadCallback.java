package jp.quatenex.line.barato.activity.shop.theme;

import android.database.Cursor;

/**
 * Hears the user's themes read from the store: first what is stored, then the list once the
 * server sync ended, or a null cursor with the error that stopped the sync.
 */
interface ThemeLoadCallback {
    void onCursorLoaded(Cursor cursor);

    void onLoaded(Cursor cursor, Throwable error);
}
