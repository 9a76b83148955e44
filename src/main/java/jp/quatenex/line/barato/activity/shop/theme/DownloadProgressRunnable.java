/*
 * Forwards one progress report, with its progress value and total, to the activity's
 * updateProgress on the UI thread, always passing false as the first argument.
 */
package jp.quatenex.line.barato.activity.shop.theme;

final class DownloadProgressRunnable implements Runnable {
    final DownloadListener listener; final float progress; final long total;

    DownloadProgressRunnable(DownloadListener listener, float progress, long total) {
        this.listener = listener;
        this.progress = progress;
        this.total = total;
    }

    @Override
    public final void run() {
        listener.act.updateProgress(false, progress, total);
    }
}
