/*
 * Turns download progress into a whole percentage and reports it to
 * ImageDownloadStatusViewerActivity.updateProgress. The item index and batch total are fixed when
 * the listener is built, so each file being saved gets its own listener.
 */
package jp.quatenex.gallery.android.activity;

import unnamed.DownloadProgressCallback;
import unnamed.DownloadProgress;

public final class DownloadProgressListener implements DownloadProgressCallback {
	final ImageDownloadStatusViewerActivity activity;
	int index;
	int total;
	public DownloadProgressListener(ImageDownloadStatusViewerActivity activity, int index, int total){
		this.activity = activity;
		this.index = index;
		this.total = total;
	}
	
	@Override
	public final int getBufferSize() {
		return 8192 ;
	}
	
	@Override
	public final void onProgress(DownloadProgress progress) {
		// The ratio is scaled to 0–100 and truncated by the cast. For example, 3000 of 8000 bytes
		// gives 37.5, which is reported as 37.
		float i = 100.0F * ((float)progress.getDownloaded() / (float)progress.getTotal());
		activity.updateProgress(this.index, this.total, (int)i);
	}
}
