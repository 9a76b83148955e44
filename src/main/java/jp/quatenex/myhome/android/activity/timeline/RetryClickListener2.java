/*
 * Handles a click on the timeline error view's retry action by reloading posts through the owning
 * controller's loadPosts(true, false).
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.view.View;

final class RetryClickListener2
    implements android.view.View.OnClickListener
{
    final TimelineErrorCallback errorCallback;

    RetryClickListener2(TimelineErrorCallback timelineerrorcallback)
    {
        errorCallback = timelineerrorcallback;
    }

    public final void onClick(View view)
    {
        errorCallback.owner.loadPosts(true, false);
    }
}
