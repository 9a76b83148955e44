package jp.quatenex.linealbum.android.activity.album;

import android.content.Intent;

import jp.quatenex.linealbum.android.activity.gallery.AlbumSavePhotoActivity;

import unnamed.AlbumEvent;
import unnamed.AlbumEventHandler;

/**
 * Routes album menu choices back into the detail screen. Every event first resets the more
 * button's selected state and the header icon, even an event that no case handles.
 */
final class AlbumEventListener implements AlbumEventHandler
{
	final AlbumDetailActivity activity;
	
	AlbumEventListener(AlbumDetailActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onAlbumEvent(AlbumEvent event)
	{
		activity.moreButton.setSelected(false);
		activity.headerView.setMoreIcon(2130838419);
		switch(event)
		{
		case UPDATE_NAME:
			activity.dismissMenu();
			// Title change and photo save start only once the album is ready; otherwise the event
			// is dropped silently.
			if (activity.isAlbumReady())
			{
				String albumTitle = activity.albumTitle;
				activity.startActivityForResult(ChangeAlbumTitleActivity.createIntent(activity, activity.groupId, activity.albumId, albumTitle), 1041);
			}
			break;
		case DELETE_ALBUM:
			activity.deleteAlbum();
			break;
		case SAVE_PHOTO:
			if (activity.isAlbumReady())
			{
				AlbumDetailActivity.class.getSimpleName();
				Intent intent = AlbumSavePhotoActivity.createIntent(activity, activity.ownerMid, activity.groupId, activity.albumId, activity.photoCount, activity.group, activity.albumTitle, activity.photos);
				activity.startActivityForResult(intent, 1048);
			}
			break;
		case ADDED :
		case TAKEN:
			// ADDED and TAKEN share this path. The event is kept on the activity and also passed
			// on to addPhotos.
			activity.albumEvent = event;
			activity.dismissMenu();
			activity.addPhotos(event, false, activity.getPhotoLimit());
			break;
		}
		return;
	}
}
