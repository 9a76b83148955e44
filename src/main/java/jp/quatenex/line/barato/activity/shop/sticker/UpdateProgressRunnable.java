/*
 * DownloadProgressListener.onUpdated posts this to the UI thread. It passes the package size it
 * was given, held in progress, to the activity's showFileSize.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

final class UpdateProgressRunnable implements Runnable
{
    final long progress;
    final DownloadProgressListener listener;

    UpdateProgressRunnable(DownloadProgressListener downloadprogresslistener, long l)
    {
        listener = downloadprogresslistener;
        progress = l;
    }

    @Override
    public final void run()
    {
        listener.activity.showFileSize(progress);
    }

}
