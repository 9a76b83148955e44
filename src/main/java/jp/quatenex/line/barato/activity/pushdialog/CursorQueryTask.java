/*
 * Runs the push-history query off the main thread and reports back to its PushDialogDataSource.
 * doInBackground fetches a cursor and hands it to attachCursor. onPostExecute then runs on the
 * main thread, clears the owner's loading flag and posts QUERY_COMPLETED or DATASET_PROBLEM, but
 * only for the newest request id.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import unnamed.PushHistoryManager;

final class CursorQueryTask extends AsyncTask<Context, Void, Boolean> {



    final PushDialogDataSource owner;
    /**
     * Value of owner.requestCounter when this task was created; compared with the counter later so
     * results of superseded queries are dropped.
     */
    private int requestId;


    protected final Boolean doInBackground(final Context... contexts) {
        return queryCursor();
    }

    @Override
    protected final void onPostExecute(final Boolean result) {
        super.onPostExecute(result);
        if (this.owner.loading.compareAndSet(true, false)) {
            // A newer load() has moved the counter on, e.g. this task has id 3 while the counter
            // is 4, so nothing is posted.
            if (this.requestId == this.owner.requestCounter.get()) {
                if (result) {
                    // Recording the id makes requestCounter equal appliedCounter, which loadPage
                    // requires before it starts a page task.
                    this.owner.appliedCounter.set(this.requestId);
                    this.owner.sendResult(PushDialogDataSource.QUERY_COMPLETED, 0);
                } else {
                    this.owner.sendResult(PushDialogDataSource.DATASET_PROBLEM, 0);
                }
            }
        }
    }

    public CursorQueryTask(final PushDialogDataSource owner, final int id) {
        super();
        this.owner = owner;
        this.requestId = id;
    }


    private Boolean queryCursor() {
        boolean success = false;
        try {
            Cursor messageCursor = PushHistoryManager.getInstance().queryCursor();
            if (messageCursor != null) {
                success = owner.attachCursor(messageCursor);
            }
        } catch (Exception e) {
        }
        // Any exception from the query or the attach leaves false, which becomes DATASET_PROBLEM
        // and dismisses the dialog.
        return success;
    }
}
