/*
 * Fetches a post and home media for one id on a background thread and merges them into the open
 * feed. The constructor tries to show a progress dialog and forgets it if show() throws.
 * loadPostsFromServer stores either the fetched pair or the thrown exception in fields, and
 * onPostExecute reads them on the UI thread. The first element of the pair is used as a Post and
 * the second as a MediaInfo, and Validators must accept each one before it reaches the adapter.
 */
package jp.quatenex.myhome.android.activity.myhome;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Pair;

import unnamed.ContentTracker;
import unnamed.ErrorHandler;
import unnamed.MyHomeService;
import unnamed.ServerConfig;
import unnamed.AsyncTaskUtils;
import unnamed.Validators;

import jp.quatenex.myhome.android.model.Validatable;
import jp.quatenex.myhome.android.model2.MediaInfo;
import jp.quatenex.myhome.android.model2.Post;

final class LoadPostsTask extends AsyncTask {
    final MyHomeActivity activity;
    private Exception error;
    private ProgressDialog progressDialog;
    private Pair result;
    private final String targetId;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return loadPostsFromServer();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        // A finishing activity gets no dialog or list changes; any exception raised while applying
        // the result is caught and ignored.
        if (!this.activity.isFinishing()) {
            try {
                // Null when show() threw in the constructor.
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                // The error is checked before the result, so a result set before a later exception
                // is not applied.
                if (this.error != null) {
                    MyHomeLoadCallback homeLoadCallback = new MyHomeLoadCallback(this.activity, true, false, false, new MyHomeDialogCallback(this.activity, null, null));
                    ErrorHandler.handleError(this.error, homeLoadCallback);
                } else if (this.result != null) {
                    if (Validators.isValidValue((Validatable) this.result.first)) {
                        this.activity.adapter.addPost((Post) this.result.first);
                    }
                    if (Validators.isValidValue((Validatable) this.result.second)) {
                        this.activity.adapter.setProfileInfo((MediaInfo) this.result.second);
                    }
                    this.activity.refreshViews();
                }
            } catch (Exception e) {
            }
        }
    }

    public LoadPostsTask(MyHomeActivity aHomeActivity, String id) {
        this.activity = aHomeActivity;
        this.targetId = id;
        this.progressDialog = AsyncTaskUtils.createProgressDialog(this.activity, this);
        try {
            this.progressDialog.show();
        } catch (Exception e) {
            // Null tells onPostExecute that no dialog is on screen, so it skips dismiss.
            this.progressDialog = null;
        }
    }

    private Void loadPostsFromServer() {
        try {
            this.result = MyHomeService.updateCoverImage(this.targetId);
            this.activity.updateCover((MediaInfo) this.result.second);
            // Tracking happens only when both the post and its message pass validation;
            // ServerConfig is refreshed before its counter is read and turned into a string.
            if (Validators.isValidValue((Validatable) this.result.first) && Validators.isValidValue(((Post) this.result.first).message)) {
                ServerConfig.refresh();
                ContentTracker.track(Integer.toString(ServerConfig.getCounter()), ((Post) this.result.first).message);
            }
        } catch (Exception e) {
            // Catches failures from the fetch, from updateCover and from tracking alike; result
            // may already hold the pair at this point.
            this.error = e;
        }
        return null;
    }
}
