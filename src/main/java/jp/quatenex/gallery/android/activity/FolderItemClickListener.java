/*
 * Opens the folder screen for a tapped row of the folder list, but only when that folder holds at
 * least one item. The item count comes from mediaItems when it covers the row. Otherwise it comes
 * from the mediaCacheMap entry for the row's mediaSets bucket.
 */
package jp.quatenex.gallery.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import unnamed.AnimResources;


final class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final LineGalleryActivity activity;

	FolderItemClickListener(LineGalleryActivity lineGalleryActivity) {
		activity = lineGalleryActivity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long Id) {
		jp.quatenex.gallery.android.media.MediaBucket mediaSet = null;

		// Stays 0 when no source gives a count, so the click does nothing.
		int count = 0;
		// フォルダデータを取得.
		if (activity.mediaItems != null && activity.mediaItems.size() > position - 1) {
			// The list's zero-height header takes position 0, so row position 1 maps to list index
			// 0.
			mediaSet = (jp.quatenex.gallery.android.media.MediaBucket) activity.mediaItems.get(position - 1);
			count = mediaSet.itemCount;
		}
		else if (activity.mediaSets != null && activity.mediaSets.size() > position - 1) {
			// The bucket itself comes from mediaSets, but its count comes only from the cache
			// entry keyed by bucketId; with no entry the count stays 0.
			mediaSet = (jp.quatenex.gallery.android.media.MediaBucket) activity.mediaSets.get(position - 1);
			// キャッシュデータからカウントを取得.
			if (activity.mediaCacheMap != null && !activity.mediaCacheMap.isEmpty()) {
				if (activity.mediaCacheMap.containsKey(mediaSet.bucketId)) {
					count = ((jp.quatenex.gallery.android.media.MediaCacheEntry) activity.mediaCacheMap.get(mediaSet.bucketId)).count;
				}
			}
		}
		// An empty folder, or a row that maps to no bucket, opens nothing.
		if (count <= 0 || mediaSet == null)
			return;

		// サムネイル一覧（フォルダの中身）を取得するためにフォルダ建てIntentを作成.
		Intent intent = activity.createFolderIntent();
		// The folder screen gets the bucket's id and name from these extras.
		intent.putExtra("bucketId", mediaSet.bucketId);
		intent.putExtra("bucketName", mediaSet.bucketName);
		// Request code 1001 identifies this launch when the folder screen's result comes back.
		activity.startActivityForResult(intent, 1001);
		activity.overridePendingTransition(AnimResources.gallery_slide_left_out, AnimResources.gallery_slide_left_in);
	}
}
