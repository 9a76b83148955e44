package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.StickerDownloadListener;

/**
 * Relays download events to the download screen. Events for any other package id, or while
 * stickerPackage is null, are dropped.
 */
final class DownloadProgressListener implements StickerDownloadListener
{
    final ShopStickerDownloadActivity activity;

    DownloadProgressListener(ShopStickerDownloadActivity shopstickerdownloadactivity)
    {
        activity = shopstickerdownloadactivity;
    }

    @Override
    public final void onCompleted(long id, long deviceId, long fileSize)
    {
        if (activity.stickerPackage != null && id == activity.stickerPackage.getId())
        {
            // The package is marked installed and saved with OVERWRITE before the completion
            // dialog is posted.
            activity.stickerPackage.markInstalled();
            activity.stickerPackage.setFileSize(fileSize);
            ItemUpdater.getInstance().update(activity.stickerPackage, LoadPolicy.OVERWRITE);
            // Dialogs and progress are updated through runOnUiThread, whatever thread reports.
            activity.runOnUiThread(new ShowCompleteDialogRunnable(this));
        }
    }

    @Override
    public final void onFailed(long id, long deviceId, Exception exception)
    {
        if (activity.stickerPackage != null && id == activity.stickerPackage.getId())
        {
            activity.runOnUiThread(new ShowErrorDialogRunnable(this, exception));
        }
    }

    @Override
    public final void onCanceled(long id, long deviceId)
    {
        if (activity.stickerPackage != null && id == activity.stickerPackage.getId())
        {
            // A cancel closes the screen directly, without a dialog.
            activity.finish();
        }
    }

    @Override
    public final void onSizeUpdated(long id, long deviceId, long downloadedSize)
    {
        if (activity.stickerPackage != null && id == activity.stickerPackage.getId())
        {
            activity.runOnUiThread(new UpdateProgressRunnable(this, downloadedSize));
        }
    }

    @Override
    public final void onPercentUpdated(long id, long deviceId, int downloadedSize)
    {
        if (activity.stickerPackage != null && id == activity.stickerPackage.getId())
        {
            activity.runOnUiThread(new UpdatePercentRunnable(this, downloadedSize

            ));
        }
    }

}
