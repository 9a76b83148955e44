/*
 * Handles the reply to one group lookup by mid, writing the group into the main database, or
 * deleting the local row when the server calls the mid invalid or returns no group. Many instances
 * can share one latch and one error holder; the first failure is kept, and a recorded failure
 * drains the latch so the waiter wakes without the other replies. The write on success depends on
 * task.type, 1 or 2, and any other type writes nothing.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class MidLookupCallback implements ResultCallback5 {
    @Override
    public final void onError(Throwable e) {
        try {
            // 존재하지 않는 MID일 경우 로컬에서 삭제한다.
            if (e instanceof ServiceException) {
                ErrorCode errorCode = ((ServiceException)e).code;
                if (errorCode == ErrorCode.INVALID_MID) {
                    GroupDao.delete(DatabaseManager.getWritable(DbType.MAIN), mid);
                    return;
                }
            }

            // The null check together with compareAndSet keeps only the first error across all
            // callbacks sharing the holder.
            if (error.get() == null) {
                if (e instanceof Exception) {
                    error.compareAndSet(null, (Exception)e);
                } else {
                    error.compareAndSet(null, new Exception(e));
                }
            }
        } finally {
            // A recorded failure drains the latch to zero so the waiter wakes at once; e.g. a latch
            // of 5 drops to 0. Success and INVALID_MID count down only one.
            if (doneLatch != null) {
                // The loop tests the shared holder, so even an INVALID_MID reply drains the latch
                // when another callback has already failed.
                do {
                    doneLatch.countDown();
                } while (error.get() != null && doneLatch.getCount() > 0);
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        Group group = (Group)result;

        try {
            task.onStart();

            if (group == null) {
                // 결과가 없으면 로컬에서도 삭제한다.
                GroupDao.delete(DatabaseManager.getWritable(DbType.MAIN), mid);
            } else {
                switch (task.type) {
                    case 1:
                        SynchronizationUtil.syncGroupAsFriend(group, DatabaseManager.getWritable(DbType.MAIN));
                        task.onSynced();
                        break;
                    
                    case 2:
                        SynchronizationUtil.syncGroupSyncRecommend(group, DatabaseManager.getWritable(DbType.MAIN));
                        task.onSynced();
                        break;
                }
            }
        } catch (Exception e) {
            // An exception while writing is recorded, but this path counts the latch down only
            // once.
            error.compareAndSet(null, e);
        } finally {
            if (doneLatch != null) {
                doneLatch.countDown();
            }
        }
    }

    private final String mid;
    private final LookupTask task;
    private final CountDownLatch doneLatch;
    private final AtomicReference error;

    MidLookupCallback(final String mid, final LookupTask task, final CountDownLatch doneLatch, final AtomicReference error) {
        this.mid = mid;
        this.task = task;
        this.doneLatch = doneLatch;
        this.error = error;
    }
}
