package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * Stores the contacts fetched for a list of mids and ends the task; an error ends it failed.
 */
final class ContactsFetchCallback implements ResultCallback5 {
    final BuddyListManager manager;
    final List mids;
    final SyncCallback task;

    ContactsFetchCallback(BuddyListManager manager, List mids, SyncCallback task) {
        this.manager = manager;
        this.mids = mids;
        this.task = task;
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            if (result != null) {
                SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
                DatabaseManager.beginTransaction(database);
                try {
                    for (Contact2 contact : (List<Contact2>) result) {
                        SynchronizationUtil.syncContactByType(contact, database);
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            }
        } catch (Exception e) {
            if (task != null) {
                task.onError(e);
            }
            return;
        }
        if (task != null) {
            task.onComplete();
        }
    }

    @Override
    public final void onError(Throwable e) {
        if (task != null) {
            task.onError(e);
        }
    }
}
