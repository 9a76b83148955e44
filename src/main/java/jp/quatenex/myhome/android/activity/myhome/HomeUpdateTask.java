/*
 * Deletes one post on a background thread, then removes it from the feed. The constructor shows a
 * progress dialog at once. sendUpdateRequest stores any failure in error instead of throwing.
 * onPostExecute runs on the UI thread and either hands that error to ErrorHandler or drops the
 * post from the adapter and refreshes the views.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import unnamed.ErrorHandler;
import unnamed.MyHomeService;
import unnamed.AsyncTaskUtils;

final class HomeUpdateTask extends AsyncTask {
    final MyHomeActivity activity;
    /**
     * Written on the worker thread and read in onPostExecute; AsyncTask runs onPostExecute after
     * doInBackground has returned.
     */
    private Exception error;
    private final String targetId;
    private ProgressDialog progressDialog;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return sendUpdateRequest();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        this.progressDialog.dismiss();
        if (this.error != null) {
            MyHomeLoadCallback homeLoadCallback = new MyHomeLoadCallback(this.activity, true, false, false, new MyHomeDialogCallback(this.activity, null, null));
            ErrorHandler.handleError(this.error, homeLoadCallback);
            return;
        }
        // The list changes only after the server delete returned without an exception, so a failed
        // delete leaves the shown posts untouched.
        this.activity.adapter.removePostIfPresent(this.targetId);
        this.activity.refreshViews();
    }

    public HomeUpdateTask(MyHomeActivity aHomeActivity, String id) {
        this.activity = aHomeActivity;
        this.targetId = id;
        this.progressDialog = AsyncTaskUtils.createProgressDialog(this.activity, this);
        this.progressDialog.show();
    }

    private Void sendUpdateRequest() {
        try {
            MyHomeService.deletePost(this.activity.state.mid, this.targetId);
            return null;
        } catch (Exception e) {
            this.error = e;
            return null;
        }
    }
}
