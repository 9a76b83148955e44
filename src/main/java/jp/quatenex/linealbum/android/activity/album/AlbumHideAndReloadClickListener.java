/*
 * Retry handler for the error view. Unlike AlbumRefreshClickListener, which reuses lastLoadOptions
 * and passes false, this one passes true.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.view.View;

final class AlbumHideAndReloadClickListener
    implements android.view.View.OnClickListener
{

    final AlbumDetailActivity activity;

    @Override
    public final void onClick(View view)
    {
        // The error view is hidden before reloading with freshly built options.
        activity.errorView.setVisibility(View.GONE);
        activity.loadAlbum(true, activity.getLoadOptions());
    }

    AlbumHideAndReloadClickListener(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
