/*
 * Fetches comments for the current post in the background and prepends them to the comment list.
 * The anchor is the first entry of recentItems. Its index is sent as the comment id, or 0 when the
 * list is empty, and whether there was an anchor also decides how a failure is shown.
 * doInBackground stores the result or the error in fields, and onPostExecute applies them on the
 * main thread.
 */
package unnamed;

import android.os.AsyncTask;

import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.ThreadInfo;
import jp.quatenex.myhome.android.model2.TrimmedList;

final class LoadPostTask extends AsyncTask<Void, Void, Void> {
    final PhotoViewerTasks owner;
    TrimmedList result;
    Exception error;
    final ThreadInfo postItem;

    public LoadPostTask(PhotoViewerTasks owner) {
        super();
        this.owner = owner;
        owner.host.setTranscriptMode(false);
        // Taken once at construction, so the background call and onPostExecute use the same anchor
        // even if recentItems changes in between.
        postItem = owner.activity.post.recentItems.size() > 0 ? (ThreadInfo) owner.activity.post.recentItems.get(0) : null;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        return loadInBackground();
    }

    private Void loadInBackground() {
        try {
            int commentId = 0;
            if (postItem != null) {
                commentId = postItem.index;
            }
            Post post = owner.activity.post;
            result = MyHomeService.getComments(post.title, post.message, post.author.userId, commentId);
        } catch (Exception e) {
            error = e;
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);

        if (this.error != null) {
            LogHolder.logger.log(this.error);
            ApiErrorDispatcher.dispatch(this.error, owner.callback);
            // With no anchor there were no loaded rows to keep, so the whole list is marked
            // failed; otherwise only the read-more row is hidden and the loaded rows stay.
            if (this.postItem == null) {
                this.owner.host.setLoadingState(LoadingState.LOADING_FAILED, "");
            } else {
                this.owner.host.commentAdapter.delegate.setReadMoreShown(false);
                this.owner.host.commentAdapter.notifyDataSetChanged();
            }
        } else {
            // hasMore from the response is passed with the rows; setReadMoreShown(false) comes
            // after, so the read-more row is off whatever prependPosts set.
            this.owner.host.commentAdapter.delegate.prependPosts(this.result, this.result.hasMore);
            this.owner.host.commentAdapter.delegate.setReadMoreShown(false);
            this.owner.host.commentAdapter.notifyDataSetChanged();
            this.owner.host.setLoadingState(LoadingState.LOADING_FINISHED, "");
        }
    }
}
