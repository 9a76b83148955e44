/*
 * Fetches one post in the background and reports it on the UI thread: doInBackground runs
 * loadComments, and onPostExecute hands any non-null post to callback.onSuccess and otherwise
 * calls callback.onError. The error field carries a caught exception from the worker thread to
 * onPostExecute.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import java.util.Collections;

import jp.quatenex.myhome.android.model.GroupSourceType;
import jp.quatenex.myhome.android.model2.Post;

public final class CommentLoadTask extends AsyncTask
{
    private ApiCallback3 callback;
    private Activity activity;
    private String postId;
    private String ownerId;
    private GroupSourceType viewType;
    private Exception error;

    @Override
    protected final Object doInBackground(Object... objects)
    {
        return (loadComments());
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Post post;

        post = (Post)obj;
        if(post != null)
        {
            callback.onSuccess(post);
        } else
        {
            if(error == null)
            {
                // A null post with no recorded exception, such as getPost returning null, still
                // reaches onError with a generic message.
                error = new Exception("comment loading is failed");
            }
            callback.onError(error);
        }
    }

    public CommentLoadTask(Activity activity, String postId, String ownerId, GroupSourceType viewType, ApiCallback3 callback)
    {
        this.activity = activity;
        this.postId = postId;
        this.ownerId = ownerId;
        this.viewType = viewType;
        this.callback = callback;
    }

    private Post loadComments()
    {
        Post elementPost;

        elementPost = null;
        try
        {
            elementPost = MyHomeService.getPost(postId, ownerId, viewType);
            if(elementPost != null)
            {
                // recentItems is reversed in place before the post is cached, so the cache holds
                // the reversed order too.
                Collections.reverse(elementPost.recentItems);
            }
            TimelineCache.savePostEnd(elementPost);
        }
        catch(Exception exception)
        {
            // If the exception comes after getPost returned a post, that post is still returned,
            // and onPostExecute calls onSuccess and leaves the stored error unused.
            error = exception;
            // Fall back to the cached post unless the server reported a handled error
            if(elementPost == null && !(exception instanceof ApiException))
                elementPost = TimelineCache.getPostEnd(postId, ownerId);
        }
        return elementPost;
    }

}
