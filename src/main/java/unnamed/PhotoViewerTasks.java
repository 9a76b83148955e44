/*
 * Shared state for the photo viewer's comment tasks: the host view, the activity, a progress
 * dialog, the callback that receives API errors, and the last load, post and delete tasks.
 * startLoad and the runnable passed by submitPost each check with AsyncTaskUtils and skip starting
 * a new task while the previous one of that kind still runs.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import jp.quatenex.myhome.android.activity.photoviewer.PhotoViewerActivity;
import jp.quatenex.myhome.android.model.StickerModel;

public final class PhotoViewerTasks {
    CommentInputView host;
    PhotoViewerActivity activity;
    ProgressDialog progressDialog;
    AsyncTask loadTask, postTask, deleteTask;
    PostRequestCallback callback;

    PhotoViewerTasks(CommentInputView host, PhotoViewerActivity photoViewerActivity) {
        this.host = host;
        this.activity = photoViewerActivity;
        this.progressDialog = new ProgressDialog(photoViewerActivity);
        // The dialog starts with a fixed message; DeletePostTask later replaces this field with
        // its own dialog.
        this.progressDialog.setMessage(photoViewerActivity.getText(2131166999));

        ThrottledToast toast = new ThrottledToast();
        this.callback = new PostRequestCallback(host, photoViewerActivity, toast);
    }

    final void startLoad() {
        // A second call while a load is running does nothing, so at most one load is started at a
        // time.
        if (!AsyncTaskUtils.isRunning(loadTask)) {
            loadTask = new LoadPostTask(this);
            loadTask.execute(new Void[0]);
        }

    }

    final void submitPost(StickerModel permissions, boolean clearText) {
        // PostSubmitRunnable carries clearText and the model unchanged to the task it starts when
        // the share dialog runs it.
        ShareDialogs.createShareDialog(activity, activity.post, new PostSubmitRunnable(this, clearText, permissions));
    }
}
