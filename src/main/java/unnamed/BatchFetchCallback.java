package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stores the contacts of one batch of the friend-list sync and opens the latch the sync waits on.
 * The first error of all batches is kept; a cancelled task stores nothing more.
 */
final class BatchFetchCallback implements ResultCallback5 {
    final List ids;
    final CountDownLatch doneLatch;
    final BuddyListTask task;
    final AtomicReference<Exception> error;

    BatchFetchCallback(List ids, CountDownLatch doneLatch, BuddyListTask task, AtomicReference<Exception> error) {
        this.ids = ids;
        this.doneLatch = doneLatch;
        this.task = task;
        this.error = error;
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            if (!task.cancelled && result != null) {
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
            error.compareAndSet(null, e);
        } finally {
            doneLatch.countDown();
        }
    }

    @Override
    public final void onError(Throwable e) {
        error.compareAndSet(null, (e instanceof Exception) ? (Exception) e : new RuntimeException(e));
        doneLatch.countDown();
    }
}
