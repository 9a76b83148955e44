/*
 * Collects the replies to a set of batch requests that share one latch: each reply writes its
 * friend mappings into the main database and counts the latch down once, whether it succeeds,
 * fails or throws. The first failure is kept in error, and results maps each local id to its SNS
 * user id for the waiting caller to read once the latch reaches zero. The progress reporter is
 * held weakly, and a reporter that is gone is skipped.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class BatchWriteCallback implements ResultCallback5 {
    @Override
    public final void onError(Throwable e) {
        if (e instanceof Exception) {
            // compareAndSet keeps only the first failure across all batches, and a throwable that
            // is not an Exception is wrapped so that error holds an Exception either way.
            error.compareAndSet(null, (Exception)e);
        } else {
            error.compareAndSet(null, new Exception(e));
        }
        doneLatch.countDown();
    }

    @Override
    public final void onSuccess(Object result) {
        List<SnsFriendMapping> contacts = (List<SnsFriendMapping>)result;
        if (contacts != null) {
            try {
                ProgressReporter param = (ProgressReporter)holder.get();
                if (param != null) {
                    param.addTotal(contacts.size());
                }
    
                SQLiteDatabase database = DatabaseManager.getWritable(DbType.MAIN);
                // All friends of one reply go into a single transaction, so a failure part way
                // through rolls back that whole reply.
                DatabaseManager.beginTransaction(database);
                try {
                    for (SnsFriendMapping ownedContact: contacts) {
                        SynchronizationUtil.syncSnsFriend(ownedContact.friend, database);
                        results.put(ownedContact.localId, ownedContact.friend.snsUserId);
                        
                        param = (ProgressReporter)holder.get();
                        if (param != null) {
                            param.advanceByItem();
                        }
                    }
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
            } catch (Throwable e) {
                // Counting down before rethrowing keeps the waiter from blocking forever; the
                // rethrow skips the count below, so each call counts down once.
                doneLatch.countDown();
                throw e;
            }
        }

        doneLatch.countDown();
    }

    final AtomicReference error = new AtomicReference();
    final Map results = new java.util.concurrent.ConcurrentHashMap();

    private final Reference holder;
    private final CountDownLatch doneLatch;

    BatchWriteCallback(ProgressReporter param, CountDownLatch doneLatch) {
        this.holder = new WeakReference(param);
        this.doneLatch = doneLatch;
    }
}
