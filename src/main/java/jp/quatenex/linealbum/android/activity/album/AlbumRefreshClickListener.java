/*
 * Reloads the album using the options of the last load and false as the first argument. The
 * error-view handler instead builds new options.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.view.View;

final class AlbumRefreshClickListener
    implements android.view.View.OnClickListener
{

    final AlbumDetailActivity activity;

    @Override
    public final void onClick(View view)
    {
        activity.loadAlbum(false, activity.lastLoadOptions);
    }

    AlbumRefreshClickListener(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
