package unnamed;

import android.os.AsyncTask;
import jp.quatenex.myhome.android.activity.ActivityLauncher;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;


/**
 * Deletes one comment of the post shown in the photo viewer, with a progress dialog. On success
 * the comment leaves the list at the position it had and the post is shown again; a failure goes
 * to the shared error handling.
 */
final class DeleteCommentTask extends AsyncTask<Void, Void, Void> {
    final PhotoViewerTasks owner;
    final ThreadInfo comment;
    final int position;
    Exception error;

    DeleteCommentTask(PhotoViewerTasks owner, ThreadInfo comment, int position) {
        this.owner = owner;
        this.comment = comment;
        this.position = position;
        owner.progressDialog = PostUtils.createTaskDialog(owner.activity, (AsyncTask) this);
        owner.progressDialog.show();
        owner.host.setTranscriptMode(false);
    }

    @Override
    protected final Void doInBackground(Void... params) {
        try {
            Post post = owner.activity.post;
            MyHomeService.deleteComment(post.title, post.message, post.author.userId, comment.index);
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        try {
            owner.progressDialog.dismiss();
        } catch (Exception ignored) {
        }
        if (error != null) {
            ApiErrorDispatcher.dispatch(error, owner.callback);
            return;
        }
        owner.host.commentAdapter.delegate.removePost(position);
        owner.host.commentAdapter.notifyDataSetChanged();
        owner.host.setLoadingState(LoadingState.LOADING_FINISHED, "");
        TimelineCache.savePostEnd(owner.activity.post);
        ActivityLauncher.launch(owner.activity, owner.activity.post);
    }
}
