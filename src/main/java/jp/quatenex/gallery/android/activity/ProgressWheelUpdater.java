/*
 * Runnable that updates the download progress wheel of ImageDownloadStatusViewerActivity with the
 * current item and total, built for one update. The wheel's scale count is at least 5. The label
 * shows a 1-based item number over the total.
 */
package jp.quatenex.gallery.android.activity;

import android.view.View;

import com.todddavies.components.progressbar.ProgressWheel;
import unnamed.ViewIds;


final class ProgressWheelUpdater implements Runnable {
	final ImageDownloadStatusViewerActivity activity;
	final int index;
	final int total;
	final int maxCount;
	
	ProgressWheelUpdater(ImageDownloadStatusViewerActivity activity, int index, int total, int maxCount) {
		this.activity = activity;
		this.index = index;
		this.total = total;
		this.maxCount = maxCount;
	}

	@Override
	public final void run() {
		
		ImageDownloadStatusViewerActivity activity = this.activity;
		int index = this.index;
		int total = this.total;
		// 最低でも5にする
		int maxCount = this.maxCount >= 5 ? this.maxCount : 5;
	
		// The wheel is looked up on each run; if the root view has no such view, the run does
		// nothing.
		ProgressWheel progressBar = (ProgressWheel)activity.rootView.findViewById(ViewIds.progress_bar);

		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setProgressByTotalCount(index, total, maxCount);
			// While index is below total, the label shows the next item, e.g. index 0 of 3 gives
			// "1/3". Once index reaches total it shows "3/3" rather than "4/3".
			progressBar.setText(((index < total) ? index + 1 : index) + "/" + total);
			progressBar.invalidate();
		}
		
	}
}
