package jp.quatenex.line.barato.activity.shop.sticker;

/**
 * Moves the download screen's progress bar to the percent reported by onProgress.
 */
final class UpdatePercentRunnable implements Runnable
{
    final DownloadProgressListener listener;
    final int percent;

    UpdatePercentRunnable(DownloadProgressListener listener, int percent)
    {
        this.listener = listener;
        this.percent = percent;
    }

    @Override
    public final void run()
    {
        listener.activity.updateProgress(percent);
    }
}
