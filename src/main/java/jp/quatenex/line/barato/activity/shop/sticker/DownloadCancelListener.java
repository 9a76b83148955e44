/*
 * Dialog button handler for the download screen. It cancels the running download of the current
 * package by its id and then closes the activity.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.DialogInterface;

import unnamed.StickerDownloader;

final class DownloadCancelListener implements DialogInterface.OnClickListener
{
    final ShopStickerDownloadActivity activity;

    DownloadCancelListener(ShopStickerDownloadActivity shopstickerdownloadactivity)
    {
        activity = shopstickerdownloadactivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        StickerDownloader.getInstance();
        // stickerPackage must be set here; calling getId on null would throw.
        StickerDownloader.cancel(activity.stickerPackage.getId());
        activity.finish();
    }
}
