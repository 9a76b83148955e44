/*
 * Deletes the shown post on a background thread and updates the screen when done. The constructor
 * opens a progress dialog at once, and the background step stores any failure in exception.
 * onPostExecute then runs on the UI thread, closes the dialog, and either hands the failure to
 * PostEndCallback or reports the deletion and closes the activity.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.content.Context;
import android.os.AsyncTask;

import jp.quatenex.myhome.android.activity.PostUpdateNotifier;
import jp.quatenex.myhome.android.activity.timeline.TimelineDataCache;
import jp.quatenex.myhome.android.model.GroupSourceType;

import unnamed.AppHelper;
import unnamed.PostErrorCode;
import unnamed.ApiErrorDispatcher;
import unnamed.MyHomeService;
import unnamed.PostUtils;

public final class PostEndDeleteTask extends AsyncTask<Void, Integer, Void> {
    final PostEndActivity activity;
    final String postId;
    /**
     * Holds the third constructor argument; the delete confirm listener passes the group id here,
     * and it is sent as the first argument of the delete call.
     */
    final String ownerId;
    /**
     * Set only by the background step; null afterwards means the delete succeeded.
     */
    Exception exception = null;

    @Override
    protected final Void doInBackground(Void... args) {
        return deletePost();
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (exception != null) {
            try {
                // Dismiss failures are ignored, for example when the dialog's window is already
                // gone.
                this.activity.progressDialog.dismiss();
            } catch (Exception e) {
            }
            PostEndErrorHandler errorHandler = new PostEndErrorHandler(
                    this.activity);
            // showAsDialog is false here, so maintenance replaces the content with the overlay
            // rather than opening a dialog.
            ApiErrorDispatcher.dispatch(exception,
                    new PostEndCallback(this.activity, false, errorHandler));
        } else {
            try {
                this.activity.progressDialog.dismiss();
            } catch (Exception e) {
            }
            // Other screens and the timeline cache are told, with an empty message, that the post
            // is deleted, so they can drop it before this screen finishes.
            PostUpdateNotifier.notifyError(this.activity, activity.postEndState.groupId, this.activity.postEndState.postId, PostErrorCode.DELETED_POST, "");
            TimelineDataCache.getInstance().putError(PostErrorCode.DELETED_POST, activity.postEndState.groupId, activity.postEndState.postId, activity.sourceType, "");
            // When the screen was opened from a push there may be no screen beneath it, so the
            // main screen is started before finishing.
            if (GroupSourceType.PUSH.equals(activity.sourceType)) {
                this.activity.startActivity(AppHelper
                        .createMainIntent((Context) this.activity));
            }
            this.activity.finish();
        }
    }

    public PostEndDeleteTask(PostEndActivity activity,
            String postId, String ownerid) {
        this.activity = activity;
        this.postId = postId;
        ownerId = ownerid;

        // Constructing the task shows the dialog, so the task must be built on the UI thread
        // before execute is called.
        this.activity.progressDialog = PostUtils.createTaskDialog(
                activity, this);
        this.activity.progressDialog.show();
    }

    private Void deletePost() {
        try {
            MyHomeService.deletePost(ownerId, postId);
        } catch (Exception e) {
            exception = e;
        }
        return null;
    }
}
