/*
 * Forwards each progress update of one photo in a batch download to
 * PhotoDownloadStatusViewerActivity as a whole percent, along with the photo's index and the batch
 * size it was built with.
 */
package jp.quatenex.linealbum.android.activity.gallery;

import unnamed.DownloadProgress;
import unnamed.ProgressListener;

public final class PhotoDownloadProgressListener implements ProgressListener
{
	final PhotoDownloadStatusViewerActivity activity;
	int photoIndex;
	int photoCount;
	
	public PhotoDownloadProgressListener(PhotoDownloadStatusViewerActivity activity, int photoIndex, int photoCount)
	{
		this.activity = activity;
		this.photoIndex = photoIndex;
		this.photoCount = photoCount;
	}
	
	@Override
	public final int getPercent()
	{
		return 8192;
	}
	
	@Override
	public final void onProgress(DownloadProgress progress)
	{
		// The int cast truncates: 999 of 1000 bytes gives 99.9, reported as 99.
		float x = 100.0F * ((float)progress.getDownloaded() / (float)progress.getTotal());
		activity.updateProgress(photoIndex, photoCount, (int)x);
	}
}
