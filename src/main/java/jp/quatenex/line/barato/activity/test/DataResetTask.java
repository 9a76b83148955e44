/*
 * Runs one of two badge maintenance actions on a background thread behind a progress dialog and
 * reports any resulting exception. runAction either deletes every stored badge row and resyncs the
 * more-menu badges from the cached menu info, or clears the new-badge mark on every tab and
 * category entry. In the second case it then blocks on a CountDownLatch until the asynchronous
 * menu refresh answers through LatchResultCallback. Any exception is returned as the task result
 * and passed to ErrorReporter in onPostExecute.
 */
package jp.quatenex.line.barato.activity.test;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import android.util.LongSparseArray;
import jp.quatenex.line.barato.model.BadgeInfo;
import jp.quatenex.line.barato.model.MainTabs;
import jp.quatenex.line.barato.util.ProgressDialogTask;
import unnamed.DatabaseManager;
import unnamed.DbType;
import unnamed.ErrorReporter;
import unnamed.MoreMenuManager;
import unnamed.BadgeDao;

public final class DataResetTask
        extends ProgressDialogTask<Void, Void, Exception>
{

    private final DataTaskAction action;

    @Override
    protected final Exception doInBackground(final Void... params)
    {
        return this.runAction();
    }

    @Override
    protected final void onPostExecute(Exception result)
    {
        super.onPostExecute(result);

        // super.onPostExecute always runs first, and only a non-null result is reported.
        if (result != null) {
            ErrorReporter.report(result);
        }
    }

    public DataResetTask(DataTaskAction action,
            final ProgressDialog progressDialog)
    {
        super(progressDialog);
        this.action = action;
    }

    private Exception runAction()
    {
        Exception error = null;

        switch (this.action) {
            case RESET: {
                SQLiteDatabase db = DatabaseManager
                        .getWritable(DbType.MAIN);
                Map chatHistoryRecords = BadgeDao
                        .loadAllMap(db);
                // Only the keys of the loaded map are used, each one as the id of a row to delete.
                for (long id : (Set<Long>) chatHistoryRecords.keySet()) {
                    BadgeDao.deleteById(db, id);
                }
                MainTabs info = MoreMenuManager.getInstance()
                        .getCachedMoreMenuInfo();
                MoreMenuManager.getInstance().syncMoreMenuBadges(info,
                        false);
                break;
            }

            case RELOAD: {
                // reset new badges
                MainTabs info = MoreMenuManager.getInstance()
                        .getCachedMoreMenuInfo();
                for (BadgeInfo tab : (List<BadgeInfo>) info.getTabs()) {
                    MoreMenuManager.getInstance()
                            .clearNewBadge(tab.getId());
                }
                // Besides the top-level tabs, every id in each parent's array from getIdsByParent
                // has its new badge cleared as well.
                LongSparseArray categoryIds = info.getCategories().getIdsByParent();
                for (int i = 0, categoryIdSize = categoryIds.size(); i < categoryIdSize; i++) {
                    long[] tabIds = (long[]) categoryIds.valueAt(i);
                    for (long tabId : tabIds) {
                        MoreMenuManager.getInstance().clearNewBadge(tabId);
                    }
                }

                // wait for the refresh result (limit 120 seconds)
                CountDownLatch latch = new CountDownLatch(1);
                // The one-element array lets the callback hand an error back to this thread;
                // onError writes it before countDown, so the value is visible once await returns.
                Exception[] errors = new Exception[1];
                try {
                    MoreMenuManager.getInstance()
                            .refreshMoreMenuInfo(false,
                                    true,
                                    new LatchResultCallback(this,
                                            latch,
                                            errors));
                    // The wait lasts at most 120 seconds. If time runs out before the callback
                    // answers, the false return value is ignored and errors[0] stays null unless
                    // the callback has already written it.
                    latch.await(120, TimeUnit.SECONDS);
                } catch (Exception e) {
                    // An error the callback already recorded takes precedence over an exception
                    // thrown by the refresh call or by an interrupted wait.
                    if (errors[0] == null) {
                        errors[0] = e;
                    }
                }
                error = errors[0];
                break;
            }
        }

        return error;
    }
}
