/*
 * Fills the album-save screen from the album the activity already holds. The background step only
 * checks that activity.album is set. onSucceeded then copies the album's times, photo count and
 * posters into the activity, fills the header texts, works out new photos, attaches the grid
 * adapter and switches the empty view. Both failure paths show the activity's dialog 2.
 */
package jp.quatenex.linealbum.android.activity.gallery;

import android.view.View;

import java.util.ArrayList;

import unnamed.AlbumPhotoGridAdapter;
import unnamed.BackgroundTask;
import unnamed.QuantityStrings;
import unnamed.DateFormatter;

final class AlbumSavePhotoLoadTask extends BackgroundTask {

	final AlbumSavePhotoActivity activity;

	AlbumSavePhotoLoadTask(final AlbumSavePhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean executeInBackground() {
		// No work is done off the UI thread; the result only says whether the album exists, and
		// onSucceeded reads activity.album without its own null check.
		return activity.album != null;
	}

	@Override
	public void onSucceeded() {
		activity.viewedTime = activity.album.viewedTime;
		activity.lastPostedTime = activity.album.lastPosted;
		activity.photoCount = activity.album.photoCount;
		activity.postedUsers = activity.album.postedUsers;

		activity.photoCountText.setText(String.valueOf(activity.photoCount));
		// A zero last-posted time is replaced with the current time, but the date label stays
		// empty when the album has never been posted to.
		if (activity.lastPostedTime == 0) {
			activity.lastPostedTime = System.currentTimeMillis();
		}
		String date = activity.album.lastPosted == 0 ? "" : DateFormatter.formatDateString(activity.lastPostedTime);
		activity.lastPostedDateText.setText(date);
		if (activity.postedUsers != null && !activity.postedUsers.isEmpty()) {
			activity.showPostedUsers(activity.postedUserLayout, activity.postedUserView);
		}

		// newPhotos starts as an empty list, so it is not null after this point, and is filled
		// only when the album was viewed before. Example: viewedTime 1000 with photos created at
		// 900 and 1200 leaves one new photo and sets hasNewPhotos, which this method never clears.
		activity.newPhotos = new ArrayList<jp.quatenex.linealbum.android.api.model.photo.PhotoItemModel>();
		if (activity.viewedTime > 0) {
			activity.newPhotos = activity.album.getNewPhotos();
			if (activity.newPhotos != null && !activity.newPhotos.isEmpty() && activity.newPhotos.size() > 0) {
				activity.hasNewPhotos = true;
			}
		}

		// The grid shows activity.photoList rather than the album's own photos, and selectionMode
		// is copied onto the adapter before the adapter is attached.
		activity.photoAdapter = new AlbumPhotoGridAdapter(activity, activity.photoList,
				activity.getResources().getConfiguration().orientation,
				activity.thumbnailSize, activity.imageLoader, activity.albumId, activity.groupId,
				activity.albumTitle, activity.homeId, activity.checkedPhotos);
		activity.photoAdapter.selectionMode = activity.selectionMode;
		activity.photoGridView.setAdapter(activity.photoAdapter);

		// GridPostRunnable is queued with View.post, so it runs on the UI thread after this method
		// has returned.
		activity.photoGridView.post(new GridPostRunnable(activity));
		if (activity.photoAdapter != null) {
			int count = activity.photoAdapter.getItemCount();
			String itemCountString = QuantityStrings.getQuantityString(2131296289, count, Integer.valueOf(count));
			activity.itemCountText.setText(itemCountString);
		}
		if (activity.photoAdapter != null) {
			// The empty state is chosen when the adapter has no items or photoList is null; it
			// also hides the title bar's right button, which the other branch shows again.
			if (activity.photoAdapter.getItemCount() == 0 || activity.photoList == null) {
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.titleBar.hideRightButton();
				activity.photoGridView.setVisibility(View.GONE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.titleBar.showRightButton();
				activity.photoGridView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onFailed() {
		activity.showDialog(2);
	}

	@Override
	public void onException(Exception e, String stacktrace) {
		activity.showDialog(2);
	}
}
