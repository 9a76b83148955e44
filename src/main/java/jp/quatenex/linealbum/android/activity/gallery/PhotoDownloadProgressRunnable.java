/*
 * Applies one progress update to the ProgressWheel in the activity's content view and does nothing
 * when the wheel is not found; it changes views, so it must run on the UI thread.
 */
package jp.quatenex.linealbum.android.activity.gallery;

import com.todddavies.components.progressbar.ProgressWheel;
import android.view.View;

final class PhotoDownloadProgressRunnable
    implements Runnable {

  final PhotoDownloadStatusViewerActivity activity;

  final int currentIndex;

  final int totalCount;

  PhotoDownloadProgressRunnable(final PhotoDownloadStatusViewerActivity activity,
      final int currentIndex, final int max, final int progress) {

    this.activity = activity;
    this.currentIndex = currentIndex;
    totalCount = max;
    maxCount = progress;
  }

  final int maxCount;

  @Override
  public void run() {
    PhotoDownloadStatusViewerActivity activity = this.activity;
    int current = this.currentIndex;
    int total = this.totalCount;
    // maxCount holds the progress value that was passed as the constructor's last argument.
    int progress = this.maxCount;
    // never show less than a small part of the wheel
    if (progress < 5) {
      progress = 5;
    }
    ProgressWheel wheel = (ProgressWheel) activity.contentView.findViewById(2131624289);
    if (wheel != null) {
      wheel.setVisibility(View.VISIBLE);
      wheel.setProgressByTotalCount(current, total, progress);
      // The label is 1-based while items remain: current 2 of 5 shows "3/5", and current 5 of 5
      // stays "5/5".
      wheel.setText((current < total ? current + 1 : current) + "/" + total);
      wheel.invalidate();
    }
  }

}
