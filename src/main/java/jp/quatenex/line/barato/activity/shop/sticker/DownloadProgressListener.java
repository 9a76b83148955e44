/*
 * Receives download events and applies them to ShopStickerDownloadActivity. Each callback first
 * checks that the activity still has a package and that the event's id matches it. Events for
 * other downloads are therefore dropped, as are events that arrive after a failed package load has
 * cleared stickerPackage. UI work is posted through runOnUiThread to the runnables in this
 * package.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.StickerDownloadListener;

final class DownloadProgressListener implements StickerDownloadListener
{
    final ShopStickerDownloadActivity activity;

    DownloadProgressListener(ShopStickerDownloadActivity shopstickerdownloadactivity)
    {
        activity = shopstickerdownloadactivity;
    }

    @Override
    public final void onFinished(long id, long fileSize)
    {
        if (activity.stickerPackage != null && id == activity.stickerPackage.getId())
        {
            // The model is marked installed and saved with OVERWRITE on the calling thread; only
            // the completion dialog goes to the UI thread.
            activity.stickerPackage.markInstalled();
            activity.stickerPackage.setFileSize(fileSize);
            ItemUpdater.getInstance().update(activity.stickerPackage, LoadPolicy.OVERWRITE);
            activity.runOnUiThread(new ShowCompleteDialogRunnable(this));
        }
    }

    @Override
    public final void onFailed(long id, long downloadedSize, Exception exception)
    {
        if (activity.stickerPackage != null && id == activity.stickerPackage.getId())
        {
            activity.runOnUiThread(new ShowErrorDialogRunnable(this, exception));
        }
    }

    @Override
    public final void onCancelled(long id)
    {
        if (activity.stickerPackage != null && id == activity.stickerPackage.getId())
        {
            // finish is called directly here, not through runOnUiThread.
            activity.finish();
        }
    }

    @Override
    public final void onUpdated(long id, long downloadedSize, long packageSize)
    {
        if (activity.stickerPackage != null && id == activity.stickerPackage.getId())
        {
            // packageSize, not downloadedSize, is passed on; UpdateProgressRunnable shows it
            // through showFileSize.
            activity.runOnUiThread(new UpdateProgressRunnable(this, packageSize));
        }
    }

    @Override
    public final void onProgress(long id, long downloadedSize, int percent)
    {
        if (activity.stickerPackage != null && id == activity.stickerPackage.getId())
        {
            activity.runOnUiThread(new UpdatePercentRunnable(this, percent));
        }
    }

}
