/*
 * Runnable that scrolls the pull-to-refresh list back to its first row by casting the refreshable
 * view to ListView and selecting position 0.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.widget.ListView;

final class AlbumListScrollToTopRunnable
    implements Runnable
{

    final AlbumDetailActivity activity;

    @Override
    public final void run()
    {
        ((ListView)activity.pullToRefreshView.getRefreshableView()).setSelection(0);
    }

    AlbumListScrollToTopRunnable(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
