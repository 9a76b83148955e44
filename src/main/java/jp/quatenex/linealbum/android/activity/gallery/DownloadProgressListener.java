/*
 * Turns the byte progress of one file into a whole percentage and hands it to the activity,
 * together with the file's position in the batch.
 */
package jp.quatenex.linealbum.android.activity.gallery;

import unnamed.ProgressListener;
import unnamed.ProgressStatus;

public final class DownloadProgressListener
    implements ProgressListener {

  final PhotoDownloadStatusViewerActivity activity;

  int currentIndex;

  int totalCount;

  /**
   *
   * @param activity the activity
   * @param current the current loop index
   * @param max the max loop number
   */
  public DownloadProgressListener(final PhotoDownloadStatusViewerActivity activity, final int current,
      final int max) {

    this.activity = activity;
    currentIndex = current;
    totalCount = max;
  }

  @Override
  public final int getBufferSize() {
    return 8192;
  }

  @Override
  public final void onProgress(final ProgressStatus status) {
    // Example: 4096 of 16384 bytes gives 25.0, which the cast truncates to 25.
    float progressInPercent = (float) status.getCurrent() / status.getTotal() * 100F;
    activity.updateProgress(currentIndex, totalCount, (int) progressInPercent);
  }

}
