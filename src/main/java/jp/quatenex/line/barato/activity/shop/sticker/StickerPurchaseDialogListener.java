/*
 * Dialog button handler that shows a progress message and clears the purchase manager's balance.
 * It then starts an option purchase with the activity's product, its stored purchase option and
 * the parameter from getPurchaseParam(1), reporting to the activity's purchase listener.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.DialogInterface;

import unnamed.PurchaseManager;

final class StickerPurchaseDialogListener implements DialogInterface.OnClickListener
{
    final ShopStickerDetailActivity activity;

    StickerPurchaseDialogListener(ShopStickerDetailActivity shopstickerdetailactivity)
    {
        activity = shopstickerdetailactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
        activity.progressHelper.showProgressWithMessage(activity.context.getString(0x7f070aa0));
        PurchaseManager.getInstance().clearBalance();
        // The retry dialog makes the same purchaseWithOption call with getPurchaseParam(1), so
        // both paths send the same parameter.
        activity.purchaseController.purchaseWithOption(activity.stickerProduct, activity.purchaseOption,
            activity.getPurchaseParam(1), activity.purchaseListener);
    }
}
