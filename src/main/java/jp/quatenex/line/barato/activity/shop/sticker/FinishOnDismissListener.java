/*
 * When the error dialog shown by StickerLoadCallback.onFailed is dismissed, this closes the
 * download activity, but only if its exitOnError flag is set at that moment.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener
{
    final StickerLoadCallback listener;

    FinishOnDismissListener(StickerLoadCallback stickerloadcallback)
    {
        listener = stickerloadcallback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        if (listener.activity.exitOnError)
        {
            listener.activity.finish();
        }
    }
}
