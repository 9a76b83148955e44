/*
 * Receives the result of loading the package for ShopStickerDownloadActivity. Success stores the
 * item and refreshes the screen. Failure clears stickerPackage and shows an error dialog that may
 * close the activity when dismissed.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.app.Dialog;

import jp.quatenex.line.barato.util.DialogHelper;

final class StickerLoadCallback extends PackageLoadCallback
{
    final ShopStickerDownloadActivity activity;

    StickerLoadCallback(ShopStickerDownloadActivity shopstickerdownloadactivity)
    {
        activity = shopstickerdownloadactivity;
    }

    @Override
    public final void onLoaded(ListItem item)
    {
        activity.stickerPackage = item;
        activity.refresh();
    }

    @Override
    public final void onFailed(Exception e)
    {
        // Clearing the package makes DownloadProgressListener drop later events, since it checks
        // for null.
        activity.stickerPackage = null;
        Dialog dialog = DialogHelper.createErrorDialog(activity.context, e, null);
        dialog.setOnDismissListener(new FinishOnDismissListener(this));
        dialog.show();
    }
}
