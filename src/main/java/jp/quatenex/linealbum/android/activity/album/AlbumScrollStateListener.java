/*
 * Records on the activity that the user has dragged the list by hand. This listener only ever sets
 * the flag to true, and onScroll does nothing.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.widget.AbsListView;

final class AlbumScrollStateListener
    implements AbsListView.OnScrollListener
{

    final AlbumDetailActivity activity;

    @Override
    public final void onScroll(AbsListView abslistview, int i, int j, int k)
    {
    }

    @Override
    public final void onScrollStateChanged(AbsListView abslistview, int i)
    {
        // 1 is SCROLL_STATE_TOUCH_SCROLL
        if(i == 1)
            activity.userScrolled = true;
    }

    AlbumScrollStateListener(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
