/*
 * Builds the PushMessage objects for one page in the background and stores them in
 * PushDialogState. In simple mode only the message at the requested position is loaded; otherwise
 * its neighbours are loaded as previous and next. The result goes back to the owner as PAGE_READY
 * with the position, or as PAGE_LOAD_PROBLEM.
 */
package jp.quatenex.line.barato.activity.pushdialog;

import android.os.AsyncTask;

final class PagePreloadTask extends AsyncTask<Integer, Void, Boolean> {
    final PushDialogDataSource owner;

    /**
     * True when only the current message is needed; loadPage sets it when the dialog is not in
     * detail mode or is of simple type.
     */
    private boolean simpleType;

    private int position;

    protected PagePreloadTask(final PushDialogDataSource owner, final boolean simple) {
        super();
        this.owner = owner;
        this.simpleType = simple;
    }

    protected final Boolean doInBackground(final Integer... param) {
        return loadItem(param);
    }

    private Boolean loadItem(final Integer... param) {
        this.position = param[0].intValue();
        Boolean loaded = false;
        try {
            PushMessage current = owner.getItem(this.position);
            if (current == null) {
                loaded = false;
            } else {
                if (this.simpleType) {
                    PushDialogState.setMessages(current, null, null);
                } else {
                    // getItem returns null for position -1 or for a position past the last row, so
                    // the first page has no previous message and the last page has no next.
                    PushMessage prev = owner.getItem(this.position - 1);
                    PushMessage next = owner.getItem(this.position + 1);
                    PushDialogState.setMessages(current, prev, next);
                }
                loaded = true;
            }
        } catch (Exception e) {
        }
        return loaded;
    }

    @Override
    protected final void onPostExecute(final Boolean result) {
        super.onPostExecute(result);
        if (result) {
            // The position becomes PushDialogState.pageNumber in PushDialogHandler.
            owner.sendResult(PushDialogDataSource.PAGE_READY, this.position);
        } else {
            owner.sendResult(PushDialogDataSource.PAGE_LOAD_PROBLEM, 0);
        }
    }
}
