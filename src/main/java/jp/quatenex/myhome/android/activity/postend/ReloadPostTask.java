/*
 * Work happens in loadPost on the background thread, and its outcome is kept in three fields that
 * onPostExecute reads on the UI thread. The refresh indicator is always ended first. Then either
 * the error goes through the dispatcher, or the post is bound when both post and info are present.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.os.AsyncTask;

import java.util.Collections;

import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;

import unnamed.ApiErrorDispatcher;
import unnamed.MyHomeService;
import unnamed.TimelineCache;

/**
 * Fetches the post, caches it and binds it on the UI thread. Errors go to ApiErrorDispatcher.
 */
final class ReloadPostTask extends AsyncTask<Void, Void, Void>
{
    private Post    loadedPost;
    private UserInfo loadedInfo;
    /**
     * Set only by the catch in loadPost; when it is non-null, loadedPost and loadedInfo may be
     * partly filled and are not used.
     */
    private Exception error;

    final PostEndActivity activity;

    ReloadPostTask(final PostEndActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected final Void doInBackground(final Void... params)
    {
        return loadPost();
    }

    @Override
    protected final void onPostExecute(final Void result)
    {
        this.activity.listView.onRefreshComplete();

        if (error != null)
        {
            PostEndErrorHandler handler = new PostEndErrorHandler(this.activity);
            ApiErrorDispatcher.dispatch(error, new PostEndCallback(this.activity, false, false, true,
                    -1, handler));
        }
        else
        {
            // When the load succeeded but the post or its info is null, nothing is bound.
            if (loadedPost != null && loadedInfo != null)
            {
                this.activity.listAdapter.markAllLoaded();
                // Clears the content adapter's flag, the same one setShowLoading always writes.
                this.activity.listAdapter.setShowLoading(false);
                this.activity.bindPost(loadedPost, loadedInfo);
            }
        }
    }

    private Void loadPost()
    {
        try
        {
            loadedPost = MyHomeService.getPost(
                    this.activity.postEndState.groupId,
                    this.activity.postEndState.postId,
                    this.activity.sourceType);
        // Reverses the list in place before caching, so the cache and the bound post share this
        // order. A null post throws here, and the catch below records it as the error.
        Collections.reverse(loadedPost.recentItems);

        // Stored so the cache lookup in LoadPostTask can find it next time.
        TimelineCache.savePostEnd(loadedPost);

        loadedInfo = this.activity.ensureExtraInfo(loadedPost);
        }
        catch (Exception e)
        {
            // Any Exception, runtime ones included, is kept for onPostExecute instead of ending
            // the task.
            error = e;
        }
        return null;
    }
}
