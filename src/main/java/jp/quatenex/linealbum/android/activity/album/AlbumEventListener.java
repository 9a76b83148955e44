/*
 * Handles a choice from the album screen's sort/options menu by acting on AlbumDetailActivity's
 * package-visible fields. Every choice first resets the more button and header icon. After that,
 * it opens the title editor, asks to delete the album, opens the photo-save screen, or stores a
 * new sort order and reloads.
 */
package jp.quatenex.linealbum.android.activity.album;

import android.content.Intent;

import jp.quatenex.linealbum.android.activity.gallery.AlbumSavePhotoActivity;

import unnamed.AlbumSortType;
import unnamed.AlbumSortListener;

final class AlbumEventListener implements AlbumSortListener
{
	final AlbumDetailActivity activity;
	
	AlbumEventListener(AlbumDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onSelected(AlbumSortType event)
	{
		// The reset runs before the switch, so menu button state and header icon are restored
		// whichever item was picked.
		activity.moreButton.setSelected(false);
		activity.headerView.setRightButtonIcon(2130838419);
		switch(event)
		{
		case UPDATE_NAME:
			activity.hideMenu();
			// Title editing starts only when isAlbumReady() is true; the result returns under
			// request code 1041.
			if (activity.isAlbumReady())
			{
				String albumTitle = activity.albumTitle;
				activity.startActivityForResult(ChangeAlbumTitleActivity.createIntent(activity, activity.groupId, activity.albumId, albumTitle), 1041);
			}
			break;
		case DELETE_ALBUM:
			activity.confirmDeleteAlbum();
			break;
		case SAVE_PHOTO:
			if (activity.isAlbumReady())
			{
				AlbumDetailActivity.class.getSimpleName();
				Intent intent = AlbumSavePhotoActivity.createIntent(activity, activity.groupId, activity.ownerId, activity.albumId, activity.albumType, activity.requestTarget, activity.albumTitle, activity.photoItems);
				activity.startActivityForResult(intent, 1048);
			}
			break;
		// Both sort choices store the chosen order on the activity before reloading, so later
		// loads that read sortType use it.
		case ADDED :
		case TAKEN:
			activity.sortType = event;
			activity.hideMenu();
			activity.sortAndLoad(event, false, activity.getLoadOptions());
			break;
		}
		return;
	}
}
