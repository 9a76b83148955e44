/*
 * Handles the reply to one group lookup, with the write chosen by the type given at construction:
 * 1, 2 and 3 each call a different SynchronizationUtil method, and other types write nothing. A
 * missing group, or an INVALID_MID or NOT_A_MEMBER error, deletes the local group row; other
 * errors are kept as the first failure in the shared holder, and every reply counts the shared
 * latch down exactly once.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

final class TypedLookupCallback implements ResultCallback5 {
    @Override
    public final void onError(Throwable e) {
        try {
            if (e instanceof ServiceException) {
                ErrorCode errorCode = ((ServiceException)e).code;
                // Switching on a null enum would throw NullPointerException, so a missing code
                // falls through to the recorded error.
                if (errorCode != null) {
                    switch (errorCode) {
                        case INVALID_MID:
                        case NOT_A_MEMBER:
                            // mid가 존재하지 않거나 멤버가 아닌 에러일 때는 로컬에서도 삭제한다.
                            GroupDao.delete(DatabaseManager.getWritable(DbType.MAIN), mid);
                            return;
                    }
                }
            }

            if (error.get() == null) {
                if (e instanceof Exception) {
                    error.compareAndSet(null, (Exception)e);
                } else {
                    error.compareAndSet(null, new Exception(e));
                }
            }
        } finally {
            doneLatch.countDown();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        Group group = (Group)result;

        try {
            if (group != null) {
                switch (type) {
                    case 1:
                        SynchronizationUtil.syncGroupAsFriend(group, DatabaseManager.getWritable(DbType.MAIN));
                        break;

                    case 2:
                        SynchronizationUtil.syncGroupRecommend(group, DatabaseManager.getWritable(DbType.MAIN));
                        break;

                    case 3:
                        SynchronizationUtil.syncGroupWithoutStatus(group, DatabaseManager.getWritable(DbType.MAIN));
                        break;
                }
            } else {
                // 결과가 없으면 로컬에서도 삭제한다.
                GroupDao.delete(DatabaseManager.getWritable(DbType.MAIN), mid);
            }
        } finally {
            // Counted down even when a write throws, though that exception then propagates to the
            // caller instead of being recorded.
            doneLatch.countDown();
        }
    }

    private final int type;
    private final String mid;
    private final CountDownLatch doneLatch;
    private final AtomicReference error;

    TypedLookupCallback(int type, String mid, CountDownLatch doneLatch, AtomicReference error) {
        this.type = type;
        this.mid = mid;
        this.doneLatch = doneLatch;
        this.error = error;
    }
}
