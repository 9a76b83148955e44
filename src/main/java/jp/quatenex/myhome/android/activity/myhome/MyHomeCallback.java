/*
 * Reacts to the results of post menu actions on the home timeline by updating the activity's
 * adapter and views. A general error goes through ErrorHandler with an already-marked-loaded
 * MyHomeLoadCallback that carries the post's message and title. A per-post error code picks what
 * happens: clearing the feed and reloading, removing one post, reloading with true, or closing the
 * activity.
 */
package jp.quatenex.myhome.android.activity.myhome;

import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.model2.TrimmedList;
import jp.quatenex.myhome.android.view.LikeMenuPopup;

import unnamed.ErrorHandler;
import unnamed.PostErrorCode;
import unnamed.PostMenuCallbacks;

final class MyHomeCallback implements PostMenuCallbacks
{
    final MyHomeActivity activity;

    MyHomeCallback(MyHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onError(Exception exception, Post target)
    {
        // The post's message and title become the dialog callback's mid and text, so its removal
        // and error report target this post.
        MyHomeLoadCallback loadCallback = new MyHomeLoadCallback(activity, true, true, false, new MyHomeDialogCallback(activity, target.message, target.title));
        loadCallback.markLoaded();
        ErrorHandler.handle(exception, loadCallback);
    }

    /**
     * Posts are deleted from the timeline only, so nothing is left to do here.
     */
    @Override
    public final void onPostDeleted(Post post)
    {
    }

    @Override
    public final void onShareResult(UserInfo target)
    {
        activity.setAccessInfo(target);
    }

    @Override
    public final void onSuccess(Post post)
    {
        activity.refreshViews();
        // After the redraw, post.message is dispatched to the like-menu popups among the list's
        // content view children.
        LikeMenuPopup.dispatchToChildren(activity.listView.getContentView(), post.message);
    }

    @Override
    public final void onPostReturned(Post target)
    {
        // Keeps only the last two recent items before swapping the post in. The views redraw only
        // when replacePost returns non-null.
        target.recentItems = TrimmedList.lastTwo(target.recentItems);
        if (activity.adapter.replacePost(target) != null)
        {
            activity.refreshViews();
        }
    }

    @Override
    public final void onPostError(String postId, PostErrorCode errorCode)
    {
        switch (errorCode)
        {
        // Access and block errors discard every shown post and start a reload with false.
        case ACCESS_DENIED_EXCEPTION:
        case BLOCKED_USER:
            activity.adapter.clearPosts();
            activity.refreshViews();
            activity.startReload(false);
            break;

        case BLINDED_POST:
        case DELETED_POST:
            activity.adapter.removePostById(postId);
            activity.refreshViews();
            break;

        // This is the only case that reloads with true.
        case HOME_INACTIVE:
            activity.startReload(true);
            break;

        case NOTFOUND_LINE_USER:
            activity.finish();
            break;

        // Any other error code changes nothing.
        default:
            break;
        }
    }
}
