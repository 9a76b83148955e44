package jp.quatenex.myhome.android.activity.postend;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

final class PostEndPullToRefreshListener implements OnRefreshListener
{
    final PostEndActivity activity;

    PostEndPullToRefreshListener(final PostEndActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Calls the same reloadPost(false) that LoadPostTask ends with.
     */
    @Override
    public final void onRefresh()
    {
        this.activity.reloadPost(false);
    }
}
