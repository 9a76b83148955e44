/*
 * Background task built by MoreMenuAdapter.buildBadgeTask: for each item and view-holder pair it
 * reads the item's badge record by id from the main database, then posts a MoreMenuItemViewUpdater
 * to the UI thread. Database reads stay off the UI thread while view changes run on it.
 */
package jp.quatenex.line.barato.activity.moremenu;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;

import jp.quatenex.line.barato.model.BadgeInfo;

import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.BadgeDao;

final class MoreMenuBadgeLoader implements Runnable {
    final MoreMenuAdapter adapter;
    final ArrayList pairs;

    MoreMenuBadgeLoader(MoreMenuAdapter adapter, ArrayList pairs) {
        this.adapter = adapter;
        this.pairs = pairs;
    }

    public final void run() {
        SQLiteDatabase db = DatabaseManager.getReadable(DbType.MAIN);
        Iterator iterator = pairs.iterator();
        while (iterator.hasNext()) {
            Pair pair = (Pair) iterator.next();
            adapter.activity.runOnUiThread(new MoreMenuItemViewUpdater(this, pair, BadgeDao.findById(db, ((BadgeInfo) pair.first).getId())));
        }
    }
}
