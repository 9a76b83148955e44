/*
 * Deletes one comment of the photo viewer's current post on a background thread and, on success,
 * removes that row from the comment list. Building the task already shows a progress dialog on the
 * owner, so the constructor has visible effects before execute runs. doInBackground calls the
 * service with the post's title, message and author id plus the comment's index, and keeps any
 * exception in error. onPostExecute runs on the main thread and dismisses the dialog. It then
 * either hands the error to ApiErrorDispatcher with the owner's callback, or updates the adapter,
 * loading state and cache and calls ActivityLauncher.launch with the post.
 */
package unnamed;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;

public final class DeletePostTask extends AsyncTask<Void, Void, Void> {
    final PhotoViewerTasks owner;
    final ThreadInfo postItem;
    Exception error;
    final int position;

    public DeletePostTask(PhotoViewerTasks owner, ThreadInfo postItem, int position) {
        super();
        this.owner = owner;
        this.position = position;
        this.postItem = postItem;
        // The dialog is stored on the owner and replaces whatever dialog was there, so the owner's
        // dismiss calls reach this task's dialog.
        owner.progressDialog = PostUtils.createTaskDialog(owner.activity, (AsyncTask) this);
        owner.progressDialog.show();
        owner.host.setTranscriptMode(false);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return deleteInBackground();
    }

    private Void deleteInBackground() {
        try {
            Post post = owner.activity.post;
            MyHomeService.deleteComment(post.title, post.message, post.author.userId, postItem.index);
        } catch (Exception e) {
            // The exception is kept rather than thrown so that onPostExecute, which runs on the UI
            // thread and may touch views, decides what to show; a non-null error selects its
            // failure branch.
            error = e;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        PostRequestCallback callback = this.owner.callback;

        if (error != null) {
            try {
                // A failing dismiss is swallowed so the error is still dispatched.
                this.owner.progressDialog.dismiss();
            } catch (Exception ignored) {
                ;
            }
            ApiErrorDispatcher.dispatch(error, callback);
        } else {

            try {
                this.owner.progressDialog.dismiss();
            } catch (Exception ignored) {
                ;
            }

            // The row is removed by position, not by item, so position must still be the row of
            // postItem when the task ends.
            this.owner.host.commentAdapter.delegate.removePost(this.position);
            this.owner.host.commentAdapter.notifyDataSetChanged();
            this.owner.host.setLoadingState(LoadingState.LOADING_FINISHED, "");
            TimelineCache.savePostEnd(owner.activity.post);
            ActivityLauncher.launch(this.owner.activity, this.owner.activity.post);
        }
    }
}
