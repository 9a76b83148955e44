package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Stores a contact fetched again from the server. A failed fetch is tried again after a pause that
 * doubles each time (1, 2, then 4 seconds); after that the stored contact stays as it was.
 */
final class ContactUpdateCallback implements ResultCallback5, Runnable {
    private static final int MAX_DELAY_MILLIS = 4000;

    private static final Handler retryHandler = new Handler(Looper.getMainLooper());

    final int delay;
    final String mid;

    ContactUpdateCallback(int delay, String mid) {
        this.delay = delay;
        this.mid = mid;
    }

    @Override
    public final void onSuccess(Object result) {
        Contact2 contact = (Contact2) result;
        if (contact != null) {
            SynchronizationUtil.syncContactByType(contact, DatabaseManager.getWritable(DbType.MAIN));
        }
    }

    @Override
    public final void onError(Throwable error) {
        int next = nextDelay();
        if (next <= MAX_DELAY_MILLIS) {
            retryHandler.postDelayed(this, next);
        }
    }

    /** Runs the next try. */
    @Override
    public final void run() {
        InviteIntoGroupEvent.requestContactUpdate(mid, nextDelay());
    }

    private int nextDelay() {
        return delay == 0 ? 1000 : delay * 2;
    }
}
