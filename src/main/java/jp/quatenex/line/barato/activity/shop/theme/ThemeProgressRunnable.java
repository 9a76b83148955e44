package jp.quatenex.line.barato.activity.shop.theme;

/**
 * Shows the download progress of a page's full image, on the UI thread.
 */
final class ThemeProgressRunnable implements Runnable
{
    final ThemeImageProgressListener listener;
    final float percent;
    final long downloaded;
    final long total;

    ThemeProgressRunnable(ThemeImageProgressListener listener, float percent, long downloaded, long total)
    {
        this.listener = listener;
        this.percent = percent;
        this.downloaded = downloaded;
        this.total = total;
    }

    @Override
    public final void run()
    {
        listener.holder.progressView.setProgress(percent, total, downloaded);
    }
}
