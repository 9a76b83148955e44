package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * Receives the buddy detail that a recommended contact needs. The detail is stored as
 * UpdateProfileHandler stores it; a failed fetch is tried again, at most MAX_RETRIES times.
 */
final class RetryListener implements ResultCallback5 {
    static final int MAX_RETRIES = 3;

    final RecommendContactHandler handler;
    final int retryCount;
    final String mid;

    RetryListener(RecommendContactHandler handler, int retryCount, String mid) {
        this.handler = handler;
        this.retryCount = retryCount;
        this.mid = mid;
    }

    @Override
    public final void onSuccess(Object result) {
        BuddyDetail buddyDetail = (BuddyDetail) result;
        if (buddyDetail != null) {
            SQLiteDatabase wdb = DatabaseManager.getWritable(DbType.MAIN);
            ContactDao.updateBuddyDetail(wdb, buddyDetail);
            BuddyDetailDao.saveBuddyDetail(wdb, buddyDetail);
            ContactManager.getInstance().refreshContact(mid);
        }
    }

    @Override
    public final void onError(Throwable error) {
        if (retryCount < MAX_RETRIES) {
            handler.scheduleRetry(mid, retryCount + 1);
        }
    }
}
