/*
 * Reads the cached chat image list for the gallery's group from disk in doWork, and hands it to
 * AlbumChatPhotoDetailActivity in onSuccess, which puts it in the pager and sets the selection
 * count. Cancellation and errors both show the owner's dialog 2.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.database.Cursor;

import java.io.File;
import java.util.ArrayList;

import jp.quatenex.gallery.android.media.ChatImageItem;
import jp.quatenex.gallery.android.media.ChatImageSet;

import unnamed.AsyncWork;
import unnamed.FileUtils;
import unnamed.AlbumCacheDir;

final class AlbumPhotoSetLoader extends AsyncWork
{
	final AlbumChatPhotoDetailActivity owner;
	int position;
	ChatImageSet imageSet;

	public AlbumPhotoSetLoader(AlbumChatPhotoDetailActivity owner, int id)
	{
		this.owner = owner;
		position = id;
		imageSet = new ChatImageSet();
	}

	@Override
	public final boolean doWork()
	{
		File photoFile = AlbumCacheDir.getGroupDir(owner.galleryConfig.groupId);
		String path = photoFile.getAbsolutePath();

		ArrayList<ChatImageItem> items = (ArrayList<ChatImageItem>) FileUtils.readObject(path);

		imageSet.getItems().clear();
		imageSet.getItems().addAll(items);
		// Success requires at least one item in the cached list.
		return imageSet.getCount() > 0;
	}

	@Override
	public final void onSuccess()
	{
		owner.chatImageSet = imageSet;
		if (owner.pagerAdapter != null)
		{
			owner.pagerAdapter.setImageSet(imageSet);
			owner.onCursorLoaded((Cursor) null);
		}
		// The shared set is counted only when no count was restored, so a saved count survives
		// recreation.
		if (owner.selectedCount2 == -1)
			owner.countSelectedItems();
		owner.updateCountLabel();
	}

	@Override
	public final void onCancel()
	{
		owner.showDialog(2);
	}

	@Override
	public final void onError(Exception exception, String errMsg)
	{
		owner.showDialog(2);
	}
}
