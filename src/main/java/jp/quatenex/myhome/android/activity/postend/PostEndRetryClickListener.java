/*
 * Retries loading the post when the overlay retry view is tapped.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.View;

final class PostEndRetryClickListener implements View.OnClickListener
{
    final PostEndCallback parent;

    PostEndRetryClickListener(PostEndCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v)
    {
        // The retry view is removed first, so the overlay can hide before the reload starts.
        parent.activity.extraInfoView.hideRetryView();
        parent.activity.reloadPost(true);
    }
}
