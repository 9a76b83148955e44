/*
 * Reacts to an entry picked from the album's action menu. It first resets the header's more button
 * to unselected with its default icon, then branches on the picked AlbumSortType. ADDED and TAKEN
 * record the sort type, close the menu and re-sort and reload. DELETE_ALBUM asks for confirmation.
 * UPDATE_NAME and SAVE_PHOTO open other screens for a result, and only when isAlbumReady() holds.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.content.Intent;

import jp.quatenex.linealbum.android.activity.gallery.AlbumSavePhotoActivity;
import jp.quatenex.linecafe.android.access.line.model.CafeRequestTarget;

import unnamed.AlbumSortListener;
import unnamed.AlbumSortType;

final class AlbumDetailActionListener
    implements AlbumSortListener
{

    final AlbumDetailActivity activity;

    @Override
    public final void onSelected(AlbumSortType albumsorttype)
    {
        // This undoes what AlbumMoreIconClickListener set when the menu opened, the selected state
        // and the alternate icon. It runs for every choice, including one that is ignored.
        activity.moreButton.setSelected(false);
        activity.headerView.setRightButtonIcon(0x7f020393);
        switch(albumsorttype)
        {
        case ADDED:
        case TAKEN:
            // sortType is set before sortAndLoad, so anything that reads it on the activity during
            // the load sees the new order.
            activity.sortType = albumsorttype;
            activity.hideMenu();
            activity.sortAndLoad(albumsorttype, false, activity.getLoadOptions());
            break;

        case DELETE_ALBUM:
            activity.confirmDeleteAlbum();
            break;

        case UPDATE_NAME:
            activity.hideMenu();
            if(activity.isAlbumReady())
            {
                AlbumDetailActivity albumdetailactivity = activity;
                String s = activity.albumTitle;
                // The current owner, album id and title are passed to the rename screen, and
                // Android hands the result back under request code 1041.
                albumdetailactivity.startActivityForResult(ChangeAlbumTitleActivity.createIntent(albumdetailactivity, albumdetailactivity.ownerId, albumdetailactivity.albumId, s), 1041);
            }
            break;

        case SAVE_PHOTO:
            // The loaded photoItems are required because they are handed to the save screen; if
            // none are loaded, nothing happens.
            if(activity.isAlbumReady() && activity.photoItems != null)
            {
                AlbumDetailActivity albumdetailactivity1 = activity;
                String s1 = activity.groupId;
                String s2 = activity.ownerId;
                long l = activity.albumId;
                int i = activity.albumType;
                CafeRequestTarget caferequesttarget = activity.requestTarget;
                String s3 = activity.albumTitle;
                AlbumDetailActivity.class.getSimpleName();
                Intent intent = AlbumSavePhotoActivity.createIntent(albumdetailactivity1, s1, s2, l, i, caferequesttarget, s3, activity.photoItems);
                // The result of the save screen comes back under request code 1048.
                activity.startActivityForResult(intent, 1048);
            }
            break;

        // Any other sort type does nothing beyond the button reset above.
        default:
            break;
        }
    }

    AlbumDetailActionListener(AlbumDetailActivity albumdetailactivity)
    {
        super();
        activity = albumdetailactivity;
    }
}
