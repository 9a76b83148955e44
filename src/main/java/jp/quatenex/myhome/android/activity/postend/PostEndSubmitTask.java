/*
 * Sends a reaction of the given type for a post on a background thread and applies the result. The
 * constructor opens the progress dialog. The background step calls TimelineApi.fetchTimeline with
 * the post's title, message and author id, and stores either the returned list or the failure.
 * onPostExecute on the UI thread hands a failure to PostEndCallback, or else updates the post,
 * saves it to the cache and shows a notice when asked.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model.ReactionType;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.PostItem;
import jp.quatenex.myhome.android.model2.PostList;

import unnamed.ErrorReporter;
import unnamed.ApiErrorDispatcher;
import unnamed.PostKeys;
import unnamed.TimelineCache;
import unnamed.TimelineApi;
import unnamed.PostUtils;

public final class PostEndSubmitTask extends AsyncTask<Void, Integer, Void> {
    final PostEndActivity activity;
    final Post post;
    final ReactionType writeType;
    /**
     * Boxed so that null can mean no choice; null leaves the post's flag untouched.
     */
    final Boolean showNotice;
    final GroupSourceType sourceType;
    Exception exception = null;
    /**
     * Filled by the background step and read only after it succeeds.
     */
    PostList resultData = null;

    @Override
    protected final Void doInBackground(Void... args) {
        return submitPost();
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
            // showAsDialog is true here, so maintenance opens a dialog.
            ApiErrorDispatcher.dispatch(exception, new PostEndCallback(this.activity, true, errorHandler));
        } else {
            try {
                this.activity.progressDialog.dismiss();
            } catch (Exception e) {
            }
            // The post's state is set locally from the submitted type and the returned list,
            // without reloading.
            post.viewState = new PostItem(writeType);
            post.published = true;
            post.postList = resultData;
            // The cache stores the adapter's current post.
            TimelineCache.savePostEnd(this.activity.listAdapter.post);
            this.activity.setTranscriptMode2(false);
            // A non-null flag is copied to the post, and the notice message appears only when it
            // is true.
            if (showNotice != null) {
                post.flagged = showNotice;
                if (showNotice) {
                    ErrorReporter.showMessage(2131166948);
                }
            }
        }
    }

    public PostEndSubmitTask(PostEndActivity activity,
            Post post, ReactionType writeType, Boolean showNotice,
            GroupSourceType sourceType) {
        this.activity = activity;
        this.post = post;
        this.writeType = writeType;
        this.showNotice = showNotice;
        this.sourceType = sourceType;

        this.activity.progressDialog = PostUtils.createTaskDialog(
                activity, this);
        this.activity.progressDialog.show();
    }

    private Void submitPost() {
        try {
            resultData = TimelineApi.fetchTimeline(
                    post.title, post.message, post.author.userId,
                    writeType, showNotice, sourceType, PostKeys.keyOf(post), null);
        } catch (Exception e) {
            exception = e;
        }
        return null;
    }
}
