/*
 * Owns the cursor over push history and the two background tasks that fill it and read pages from
 * it. load starts a CursorQueryTask that attaches a fresh cursor; loadPage then starts a
 * PagePreloadTask that turns rows into messages via getItem. Results reach the UI as Handler
 * messages whose what is one of the codes below. requestCounter and appliedCounter tie a page load
 * to the latest completed query, and release closes the cursor and stops further messages.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PushDialogDataSource {
    static final int QUERY_COMPLETED = 0;
    static final int DATASET_PROBLEM = 1;
    static final int PAGE_READY = 2;
    static final int PAGE_LOAD_PROBLEM = 3;
    /**
     * Not posted here; PushDialogHandler treats it like QUERY_COMPLETED.
     */
    static final int QUERY_COMPLETED_MOVE = 4;

    protected PushDialogDataSource(final Handler h) {
        this.handler = h;
    }

    private Handler handler;

    private Cursor cursor = null;
    private CursorQueryTask cursorTask = null;
    private PagePreloadTask pageTask = null;
    /**
     * Incremented by each load(); holds the newest query's id.
     */
    AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Id of the last query whose cursor was attached; equal to requestCounter only once the newest
     * query has succeeded.
     */
    AtomicInteger appliedCounter = new AtomicInteger(0);

    private Context context;

    /**
     * Set while a cursor query runs and cleared by CursorQueryTask.onPostExecute, so only one
     * query is in flight at a time.
     */
    AtomicBoolean loading = new AtomicBoolean(false);

    final void load(Context ctx) {
        this.context = ctx;
        if (this.loading.compareAndSet(false, true)) {
            if (cursorTask != null) {
                try {
                    if (!cursorTask.isCancelled()) {
                        cursorTask.cancel(true);
                    }
                } catch (Exception e) {
                }
                cursorTask = null;
            }

            // The old cursor is closed before the new query, so getItem sees no cursor until
            // attachCursor installs the new one.
            closeCursor();
            // incrementAndGet gives the task a fresh id, e.g. 1 on the first load, which makes any
            // earlier task's result stale.
            cursorTask = new CursorQueryTask(this, this.requestCounter.incrementAndGet());
            cursorTask.execute(new Context[]{ this.context });
        } else {
            // already loading: the handler ignores this code
            sendResult(101, 0);
        }
    }

    private void closeCursor() {
        if (cursor != null) {
            Cursor oldCursor;
            // The field is swapped under the lock and the cursor is closed outside it, so
            // attachCursor never waits on a close.
            synchronized (this) {
                oldCursor = cursor;
                cursor = null;
            }
            try {
                oldCursor.close();
            } catch (Throwable e) {
            }
        }
    }

    final boolean attachCursor(Cursor newCursor) {
        boolean success = false;
        // A cursor that is closed or empty (moveToFirst false) is rejected, which CursorQueryTask
        // reports as DATASET_PROBLEM.
        if (newCursor != null && (!newCursor.isClosed()) && newCursor.moveToFirst()) {
            int newTotalCount = newCursor.getCount();

            synchronized (this) {
                cursor = newCursor;
                // The row count is published to shared state together with the cursor.
                PushDialogState.totalCount = newTotalCount;
                success = true;
            }
        }
        return success;
    }

    final void loadPage(final int position) {
        // Only the newest page request runs; a cancelled AsyncTask gets onCancelled instead of
        // onPostExecute, so its result is never posted.
        if (pageTask != null) {
            if (!pageTask.isCancelled()) {
                pageTask.cancel(true);
            }
            pageTask = null;
        }

        // Skipped while a newer query is pending or has failed, e.g. requestCounter 2 and
        // appliedCounter 1; the handler requests a page again when QUERY_COMPLETED arrives.
        if (this.requestCounter.get() == this.appliedCounter.get()) {
            pageTask = new PagePreloadTask(this, !PushDialogState.isDetail() || PushDialogState.isSimpleType());
            pageTask.execute(new Integer[]{ position });
        }

    }

    final PushMessage getItem(final int position) {
        PushMessage item = null;
        try {
            // Negative positions and positions past the cursor's end give null, which
            // PagePreloadTask uses for missing neighbours; exceptions also give null.
            if (position >= 0 && cursor != null && cursor.moveToPosition(position)) {
                item = new PushMessage(context, cursor, position);
            }
        } catch (Exception e) {
        }
        return item;
    }

    final void release() {
        closeCursor();
        cursor = null;
        // Clearing the handler makes sendResult drop results from tasks that still finish.
        handler = null;

        if (cursorTask != null) {
            if (!cursorTask.isCancelled()) {
                cursorTask.cancel(true);
            }
            cursorTask = null;
        }
        if (pageTask != null) {
            if (!pageTask.isCancelled()) {
                pageTask.cancel(true);
            }
            pageTask = null;
        }
    }

    final void sendResult(final int result, final int param) {
        if (handler != null) {
            // arg1 carries the page position for PAGE_READY; arg2 is always 0.
            handler.sendMessage(Message.obtain(handler, result, param, 0));
        }
    }
}
