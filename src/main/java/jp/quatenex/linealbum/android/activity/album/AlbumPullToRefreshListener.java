/*
 * Handles a pull-to-refresh by branching on the view's refreshState. State 10 just reloads. For
 * any other state, the photo items are cleared and the adapter notified before the reload. State
 * 11 additionally clears the group in AlbumCacheManager, and state 12 additionally deletes the
 * group's cache directory when groupId is non-empty.
 */
package jp.quatenex.linealbum.android.activity.album;

import java.io.File;

import unnamed.AlbumCacheManager;
import unnamed.DateFormats;
import unnamed.FileUtils;
import unnamed.StringUtils;

final class AlbumPullToRefreshListener
    implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
{

    final AlbumDetailActivity activity;

    @Override
    public final void onRefresh()
    {
        // Nothing is done until both the adapter and the view exist.
        if(activity.photoAdapter == null || activity.pullToRefreshView == null)
        {
            return;
        }
        if(activity.pullToRefreshView.refreshState == 10)
        {
            activity.loadAlbum(true, activity.getLoadOptions());
            return;
        }
        // drop the cached data before reloading
        if(activity.pullToRefreshView.refreshState == 11)
            AlbumCacheManager.getInstance().clearGroup(activity.groupId);
        else
        if(activity.pullToRefreshView.refreshState == 12 && StringUtils.isNotEmpty(activity.groupId))
            FileUtils.delete(new File((new StringBuilder()).append(DateFormats.CACHE_PATH).append(activity.groupId).toString()), true);
        // Clearing photoItems and notifying the adapter empties the list on screen before the
        // reload fills it again.
        activity.photoItems = null;
        activity.photoAdapter.notifyDataSetChanged();
        activity.loadAlbum(true, activity.getLoadOptions());
    }

    AlbumPullToRefreshListener(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
