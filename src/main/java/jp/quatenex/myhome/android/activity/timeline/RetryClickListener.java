/*
 * Retry click handler that reloads the timeline posts through the controller reached by way of its
 * TimelineErrorCallback.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{
    final TimelineErrorCallback owner;

    RetryClickListener(TimelineErrorCallback timelineErrorCallback)
    {
        owner = timelineErrorCallback;
    }

    @Override
    public final void onClick(View view)
    {
        this.owner.owner.loadPosts(true, false);
    }
}
