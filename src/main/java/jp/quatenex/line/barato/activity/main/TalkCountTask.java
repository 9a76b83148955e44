/*
 * Counts contacts off the UI thread with ContactDao.countContactsByName on the readable MAIN
 * database. Back on the UI thread, it hides the header's left button when the count is zero or
 * less. A positive count leaves the button as TabEventListener set it.
 */
package jp.quatenex.line.barato.activity.main;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import unnamed.ContactDao;
import unnamed.DatabaseManager;
import unnamed.DbType;

final class TalkCountTask extends AsyncTask<Object, Object, Object> {
    final MainHeaderController controller;

    TalkCountTask(MainHeaderController controller) {
        this.controller = controller;
    }

    @Override
    protected final Object doInBackground(final Object[] params) {
        SQLiteDatabase mainDb = DatabaseManager.getReadable(DbType.MAIN);
        int count = ContactDao.countContactsByName(mainDb, null);
        return count;
    }

    @Override
    protected final void onPostExecute(final Object count) {
        int groupCount = ((Integer) count).intValue();
        if (groupCount <= 0) {
            controller.header.hideLeftButton();
        }
    }
}
