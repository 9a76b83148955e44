/*
 * Turns full-image download progress into a percentage and hands it to the page's progress view on
 * the UI thread.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import unnamed.DownloadProgress;
import unnamed.ProgressListener;

final class ImageProgressListener implements ProgressListener {
    final ImagePageHolder page;

    ImageProgressListener(ImagePageHolder page) {
        this.page = page;
    }

    @Override
    public final void onProgress(DownloadProgress progress) {
        long loaded;
        long total;
        float percent;

        loaded = progress.getDownloaded();
        total = progress.getTotal();

        // Worked example: 2048 of 8192 bytes gives 25.0. An unknown total (0 or less) gives 0.
        percent = total > 0 ? ((float) loaded / (float) total) * 100f : 0f;

        // Each update posts a new runnable holding its own copies of the values, so a later update
        // cannot alter an earlier one.
        page.activity.runOnUiThread(new ImageProgressRunnable(this, percent, total, loaded));
    }

    @Override
    public final int getPercent() {
        return 8192;
    }
}
