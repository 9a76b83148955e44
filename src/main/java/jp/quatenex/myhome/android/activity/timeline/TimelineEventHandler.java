/*
 * Receives the results of actions on timeline posts and keeps the controller's shared adapter in
 * step. A returned post replaces the entry under its message key, a failed post is removed by its
 * key, and in both cases the list is redrawn only when the adapter call returns non-null.
 * Exceptions go through ApiErrorDispatcher with a TimelineErrorCallback that reports dialog
 * results to a TimelineActionListener for the same post.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.widget.ListView;

import jp.quatenex.myhome.android.model.UserInfo;
import jp.quatenex.myhome.android.model2.Post;
import jp.quatenex.myhome.android.view.LikeMenuPopup;

import unnamed.ContactApi;
import unnamed.ApiErrorDispatcher;
import unnamed.PostErrorCode;
import unnamed.PostMenuCallbacks;

final class TimelineEventHandler
    implements PostMenuCallbacks
{
    final TimelineController owner;

    TimelineEventHandler(TimelineController timelineCtrl)
    {
        owner = timelineCtrl;
    }

    public final void onSuccess(Post post)
    {
        owner.updateList();
        LikeMenuPopup.dispatchToChildren((ListView)owner.listView.getRefreshableView(), post.message);
    }

    public final void onPostDeleted(Post post)
    {
        // The returned value is kept in the controller's cacheManager; TimelineProgressCallback
        // shows the progress and reloads the timeline on success.
        owner.cacheManager = ContactApi.hideContact(owner.activity, post.author.userId, new TimelineProgressCallback(owner, post));
    }

    public final void onPostError(String s, PostErrorCode posterrorcode)
    {
        if (owner.adapter.delegate.removePost(s) != null)
        {
            owner.updateList();
        }
    }

    public final void onError(Exception exception, Post post)
    {
        TimelineActionListener timelineactionlistener = new TimelineActionListener(owner, post);
        ApiErrorDispatcher.dispatch(exception, new TimelineErrorCallback(owner, true, false, timelineactionlistener));
    }

    public final void onPostReturned(Post post)
    {
        if (owner.adapter.delegate.replacePost(post.message, post) != null)
        {
            owner.updateList();
        }
    }

    public final void onShareResult(UserInfo userinfo)
    {
    }
}
