/*
 * Shows chat photos in a pager so the user can pick them for an album upload, with the number of
 * picks capped by the room left across albums. readIntentExtras takes the GalleryConfig from
 * objectStore and computes the cap. startLoading runs AlbumPhotoSetLoader, which fills the pager
 * and sets the first count. The picks live as the selected flag on MediaItems in the shared
 * "saveMediaItems" set. selectedCount2 is a running count that onClickSelectButton keeps in step,
 * and it is saved across recreation.
 */
package jp.quatenex.linealbum.android.activity.album.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Iterator;

import jp.quatenex.gallery.android.activity.ChatPhotoDetailActivity;
import jp.quatenex.gallery.android.media.ChatImageItem;
import jp.quatenex.gallery.android.media.ChatImageSet;
import jp.quatenex.gallery.android.media.MediaItem;
import jp.quatenex.gallery.android.media.MediaSet;
import jp.quatenex.gallery.android.model.GalleryConfig;
import jp.quatenex.line.barato.R;

import unnamed.AlbumLimits;
import unnamed.ErrorReporter;
import unnamed.BitmapDecoder2;
import unnamed.PhotoLoadTask;
import unnamed.QuantityStrings;

public class AlbumChatPhotoDetailActivity extends ChatPhotoDetailActivity
{
	/**
	 * -1 means not yet counted, and it tells AlbumPhotoSetLoader to count the shared set; a
	 * restored value skips that count.
	 */
	int selectedCount2 = -1;
	int maxSelectCount = -1;
	ChatImageSet chatImageSet;
	TextView countLabel;
	/** The album upload this pick is for, shared with the make-album screen. */
	GalleryConfig galleryConfig;
	
	/**
	 * Opens in selection mode at the given position, and the result returns to the caller with
	 * request code 0.
	 */
	public static void start(Activity activity, int mediaId)
	{
		Intent intent = new Intent();
		intent.setClass(activity, AlbumChatPhotoDetailActivity.class);
		intent.putExtra("currentPosistion", mediaId);
		intent.putExtra("selectedMode", true);
		activity.startActivityForResult(intent, 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Both flags are set before super.onCreate so the base setup already sees them turned off.
		selectionEnabled = false;
		shareEnabled = false;
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected final boolean restoreState(Bundle state)
	{
		if (state != null)
		{
			// Restores the saved count, or -1 when it is absent, so the loader does not recount
			// after recreation.
			selectedCount2 = state.getInt("photoCount", -1);
		}
		return super.restoreState(state);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		outState.putInt("photoCount", selectedCount2);
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public final boolean prepareCurrentFile()
	{
		boolean result = false;
		if (loadCurrentItem())
		{
			result = true;
			// The file from getFile(true) is tried first. When it is missing, currentFile is taken
			// from getFile(false), and the result depends on whether that file exists.
			File tempFile = currentItem.getFile(true);
			if ((tempFile == null) || !tempFile.exists())
			{
				currentFile = currentItem.getFile(false);
				result = currentFile.exists();
			}
		}
		return result;
	}
	
	@Override
	protected final void readIntentExtras(Intent intent) {
		super.readIntentExtras(intent);
		galleryConfig = (GalleryConfig)objectStore.get("galleryConfig", GalleryConfig.class);
		// chatId comes from the config's groupId, and the selection cap is fixed here once per
		// intent.
		chatId = galleryConfig.groupId;
		maxSelectCount = computeMaxSelectCount();
	}
	
	private int computeMaxSelectCount()
	{
		// Free slots in the current album (none when a new one is made) plus the full capacity of
		// the albums still available. Example: 100 per album, 20 albums, 3 albums and 40 photos in
		// the current one: (100 - 40) + (20 - 3) * 100 = 1760.
		return (galleryConfig.isMakeAlbum ? 0 : AlbumLimits.getMaxItemsPerAlbum() - galleryConfig.currentAlbumItemCount)
				+ (AlbumLimits.getMaxAlbums() - galleryConfig.currentAlbumCount) * AlbumLimits.getMaxItemsPerAlbum();
	}
	
	@Override
	protected final void startLoading() {
			// AlbumPhotoSetLoader's callbacks fill the pager and the count label once the load
			// finishes.
			loadTask = new PhotoLoadTask(this, new AlbumPhotoSetLoader(this, currentPosition), true);
		    loadTask.execute(new Void[0]);
	}
	
	@Override
	public final boolean loadCurrentItem() {
		// With no position or no adapter yet, as before the loader finishes, there is no current
		// item.
		if ((currentPosition == -1) || (pagerAdapter == null))
		    return false;
		ChatImageItem item = pagerAdapter.getImageItem(currentPosition);
		if (item != null)
		{
			currentItem = item;
			return true;
		}

		return false;
	}
	
	@Override
	protected final void findViews()
	{
		super.findViews();
		
		// The count label's parent is made visible. The gallery's info, list, album and save areas
		// are hidden, which leaves the selection controls.
		countLabel = ((TextView)findViewById(R.id.photo_count));
		((View) countLabel.getParent()).setVisibility(View.VISIBLE);
		topInfoBar.setVisibility(View.GONE);
		imageListLayout.setVisibility(View.GONE);		
		imageSelectLayout.setVisibility(View.VISIBLE);
		leftButtonLayout.setVisibility(View.GONE);	
		albumLayout.setVisibility(View.GONE);
		actionMainLayout.setVisibility(View.VISIBLE);	
		saveLayout.setVisibility(View.GONE);
	}
		
	@Override
	protected final void showSelectionBar()
	{
		imageListLayout.setVisibility(View.GONE);		
		bottomSelectedLayout.setVisibility(View.GONE);
		noneSelectedLayout.setVisibility(View.VISIBLE);
		imageSelectLayout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Counts only items whose selected flag is set, so the result can be lower than the size of
	 * the set.
	 */
	final void countSelectedItems()
	{
		int count = 0;
		Iterator iterator = getSelectedSet().getItems().iterator();
		while (iterator.hasNext()) 
		{
			MediaItem item = (MediaItem) iterator.next();
			if(item.selected == true)
			{
				count++;
			}
		}
		selectedCount2 = count;
	}
	
	final void updateCountLabel()
	{
		// Zero shows an empty label; otherwise the count appears in parentheses, such as " (3)".
		if (selectedCount2 != 0)
			countLabel.setText(" (" + selectedCount2 + ")");
		else
			countLabel.setText("");
		
	}
	
	private MediaSet getSelectedSet()
	{
		return (MediaSet)objectStore.get("saveMediaItems", MediaSet.class);
	}

	public void onClickBottomSelectBtn(View v)
	{
		// With nothing picked, the bottom button selects the photo on screen before closing.
		if (selectedCount2 == 0)
		{
			MediaItem savedMediaItem = this.getSelectedSet().findItem(this.currentItem.serverMessageId);
			savedMediaItem.selected = true;
		}
		finish();
	}
	
	@Override
	protected final boolean isCurrentSelected()
	{
		 MediaItem mediaItem = this.getSelectedSet().findItem(this.currentItem.serverMessageId);
		 return mediaItem.selected;
	}

	@Override
	public void onClickSelectButton(View view)
	{
		// Nothing changes unless the current file is ready.
		if (!prepareCurrentFile() == true)
			return;
		ImageView checkView = (ImageView)view.findViewById(R.id.infobar_top_select);
		boolean selected = checkView.isSelected();
		// Unselecting is not checked against anything and lowers the count by one.
		if (selected)
		{
			MediaItem savedMediaItem = getSelectedSet().findItem(currentItem.serverMessageId);
			savedMediaItem.selected = false;
			checkView.setSelected(false);
			selectedCount2--;
		}
		else
		{
			MediaItem savedMediaItem = getSelectedSet().findItem(currentItem.serverMessageId);
			int[] size = {0, 0};
			File finalFile = currentItem.getFile(false);
			boolean invalidFile = false;
			if (finalFile != null && finalFile.exists())
				size = BitmapDecoder2.getImageSize(finalFile);

			// Images with a width-to-height ratio of 50 or more, a ratio of 0.02 or less, or zero
			// size are refused with a message. Example: 5000 x 80 gives 62.5 and is refused.
			if (size[0] != 0 && size[1] != 0 && (float)size[0] / (float)size[1] >= 50)
				invalidFile = true;
			else
			if ((float)size[0] / (float)size[1] <= 0.02)
				invalidFile = true;
			else
			if (size[0] == 0 && size[1] == 0)
				invalidFile = true;
			else
				invalidFile = false;

			if (invalidFile)
			{
				ErrorReporter.showMessage(2131165444);
				return;
			}
			
			// 선택 가능한 최대 개수를 검사한다.
			
			if (selectedCount2 >= maxSelectCount)
			{
				ErrorReporter.showMessage(
					QuantityStrings.getQuantityString(
						2131296261, 
						computeMaxSelectCount(),
						Integer.valueOf(computeMaxSelectCount())));
				return;
			}

			savedMediaItem.selected = true;
			checkView.setSelected(true);
			selectedCount2++;
		}
		updateCountLabel();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Returning false shows no options menu.
		return false;
	}
}
