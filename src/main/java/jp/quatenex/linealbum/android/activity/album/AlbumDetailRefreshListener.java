/*
 * Called when the album menu is dismissed. It hides the menu and, only if the header's more button
 * is still selected, unselects it and restores the icon that AlbumMoreIconClickListener replaced.
 */
package jp.quatenex.linealbum.android.activity.album;

import unnamed.AlbumRefreshCallback;

final class AlbumDetailRefreshListener
    implements AlbumRefreshCallback
{

    final AlbumDetailActivity activity;

    @Override
    public final void onDismissed()
    {
        activity.hideMenu();
        if(activity.moreButton.isSelected())
        {
            activity.moreButton.setSelected(false);
            activity.headerView.setRightButtonIcon(0x7f020393);
        }
    }

    AlbumDetailRefreshListener(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
