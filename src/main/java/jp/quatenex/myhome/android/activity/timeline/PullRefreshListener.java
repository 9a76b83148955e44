/*
 * Connects the pull-to-refresh list to the timeline. A finished pull reloads posts without the
 * loading view, and the pull callbacks fade the new-post banner as the list is pulled.
 */
package jp.quatenex.myhome.android.activity.timeline;

final class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener,
        com.handmark.pulltorefresh.library.g, com.handmark.pulltorefresh.library.internal.d {
    TimelineController controller;

    PullRefreshListener(TimelineController controller) {
        this.controller = controller;
    }

    @Override
    public final void onRefresh()
    {
        controller.loadPosts(false, false);
    }

    @Override
    public final void a(float f)
    {
        // Alpha is 1 - f, so f = 0 keeps the banner opaque, f = 0.25 gives 0.75, and f = 1 makes
        // it invisible.
        controller.newPostBanner.setBannerAlpha(1.0F - f);
    }

    @Override
    public final void b()
    {
        // Restores full banner opacity unless listView.isRefreshing() returns true.
        if(!controller.listView.isRefreshing())
            controller.newPostBanner.setBannerAlpha(1.0F);
    }
}
