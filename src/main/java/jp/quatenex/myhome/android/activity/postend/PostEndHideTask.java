/*
 * Removes one comment from the shown post on a background thread. The constructor opens the
 * progress dialog. The background step calls the comment delete with the post and group ids, the
 * post author's id and the comment's index. onPostExecute either hands a failure to
 * PostEndCallback or drops the comment from the adapter and saves the post to the cache.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.model2.ThreadInfo;

import unnamed.ApiErrorDispatcher;
import unnamed.TimelineCache;
import unnamed.MyHomeService;
import unnamed.PostUtils;

public final class PostEndHideTask extends AsyncTask<Void, Integer, Void> {
    final PostEndActivity activity;
    final ThreadInfo post;
    /**
     * The comment's index in the adapter's recent items; it is used to remove the comment on
     * success and passed as the callback's request code on failure.
     */
    final int position;
    Exception exception = null;

    @Override
    protected final Void doInBackground(Void... args) {
        return hidePost();
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (exception != null) {
            try {
                this.activity.progressDialog.dismiss();
            } catch (Exception e) {
            }
            PostEndErrorHandler errorHandler = new PostEndErrorHandler(
                    this.activity);
            // On failure: no retry offer, the overlay rather than a dialog for maintenance, and no
            // loading row.
            ApiErrorDispatcher.dispatch(
                    exception,
                    new PostEndCallback(this.activity, false, false, false,
                            this.position, errorHandler));
        } else {
            try {
                this.activity.progressDialog.dismiss();
            } catch (Exception e) {
            }
            // The comment is dropped locally instead of reloading, and the post is saved so the
            // cache matches the screen.
            this.activity.listAdapter.contentAdapter.removePost(this.position);
            TimelineCache.savePostEnd(this.activity.listAdapter.post);
            this.activity.setTranscriptMode2(false);
        }
    }

    public PostEndHideTask(PostEndActivity activity,
            ThreadInfo post, int pos) {
        this.activity = activity;
        this.position = pos;
        this.post = post;

        this.activity.progressDialog = PostUtils.createTaskDialog(
                activity, this);
        this.activity.progressDialog.show();
    }

    private Void hidePost() {
        try {
            MyHomeService.deleteComment(activity.postEndState.postId, activity.postEndState.groupId, activity.listAdapter.post.author.userId, post.index);
        } catch (Exception e) {
            exception = e;
        }
        return null;
    }
}
