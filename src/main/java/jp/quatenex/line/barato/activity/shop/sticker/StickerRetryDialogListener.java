/*
 * Retry handler for a dialog reached through a detail holder. It locks the buy button and shows
 * its progress state, as the buy button listener does. It then repeats the option purchase with
 * the activity's current product, option and purchase listener.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.DialogInterface;
import android.view.View;

final class StickerRetryDialogListener implements DialogInterface.OnClickListener
{
    final StickerDetailHolder holder;

    StickerRetryDialogListener(StickerDetailHolder stickerdetailholder)
    {
        holder = stickerdetailholder;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
        // Unlike the purchase dialog, no progress message is shown and the balance is not cleared
        // here; the in-button progress indicator is the only busy sign.
        holder.activity.buyButton.setClickable(false);
        holder.activity.buyProgress.setVisibility(View.VISIBLE);
        holder.activity.buyButtonText.setVisibility(View.INVISIBLE);
        holder.activity.purchaseController.purchaseWithOption(holder.activity.stickerProduct, holder.activity.purchaseOption,
            holder.activity.getPurchaseParam(1), holder.activity.purchaseListener);
    }
}
