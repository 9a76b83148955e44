/*
 * Opens the sort menu anchored on the header and marks the more button as selected with its
 * alternate icon. Nothing happens while sortMenu is null.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.view.View;

final class AlbumMoreIconClickListener
    implements android.view.View.OnClickListener
{

    final AlbumDetailActivity activity;

    @Override
    public final void onClick(View view)
    {
        if(activity.sortMenu != null)
        {
            activity.sortMenu.show(activity.headerView);
            // The check stops a repeated click from reapplying the state.
            // AlbumDetailRefreshListener and AlbumDetailActionListener undo it.
            if(!activity.moreButton.isSelected())
            {
                activity.moreButton.setSelected(true);
                activity.headerView.setRightButtonIcon(0x7f0203a8);
            }
        }
    }

    AlbumMoreIconClickListener(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
