/*
 * Carries one progress snapshot to the UI thread and applies it there to the page's progress view.
 */
package jp.quatenex.line.barato.activity.shop.theme;

final class ImageProgressRunnable implements Runnable {
    final ImageProgressListener outer;
    final float percent;
    final long totalBytes;
    final long loadedBytes;

    ImageProgressRunnable(ImageProgressListener outer, float percent, long totalBytes,
                          long loadedBytes) {
        this.outer = outer;
        this.percent = percent;
        this.totalBytes = totalBytes;
        this.loadedBytes = loadedBytes;
    }

    @Override
    public final void run() {
        // Reaches the page through the listener that created this runnable.
        outer.page.progressView.setProgress(percent, totalBytes, loadedBytes);
    }
}
