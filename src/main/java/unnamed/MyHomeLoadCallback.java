/*
 * Result callback for LoadMyHomeFeedTask, called on the UI thread with the post that was loaded.
 */
package unnamed;

import jp.quatenex.myhome.android.model2.Post;

public abstract interface MyHomeLoadCallback
{
    public abstract void onError(Exception exception, Post pPost);

    public abstract void onSuccess(Post pPost);
}
