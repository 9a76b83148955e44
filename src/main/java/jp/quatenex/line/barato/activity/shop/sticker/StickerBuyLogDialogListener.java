/*
 * Positive-button handler for a purchase confirmation dialog. It always sends the buy-click
 * analytics event and shows a progress message. It then clears the purchase manager's balance and
 * starts the purchase, which reports to the activity's purchase listener.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.DialogInterface;

import unnamed.EventBuilder;
import unnamed.EventReporter;
import unnamed.AnalyticsEvent;
import unnamed.EventParam;
import unnamed.AnalyticsLogger;
import unnamed.PurchaseManager;

final class StickerBuyLogDialogListener implements DialogInterface.OnClickListener
{
    final ShopStickerDetailActivity activity;

    StickerBuyLogDialogListener(ShopStickerDetailActivity shopstickerdetailactivity)
    {
        activity = shopstickerdetailactivity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int which)
    {
        // ステッカー購入ログ送信
        EventBuilder logBuilder = EventReporter.newBuilder(AnalyticsEvent.STICKERSHOP_STICKER_DETAIL_BUY_STICKER_CLICK)
            .putParam(EventParam.STICKERSHOP_STICKER_ID, String.valueOf(activity.stickerProduct.getId()));
        // Unlike the buy button, this logs whether or not the product is free, and it reads
        // stickerProduct with no null check, so a product must be loaded before this dialog can be
        // confirmed.
        if (activity.stickerProduct.getType() != null)
        {
            logBuilder.putParam(EventParam.STICKERSHOP_STICKER_TYPE, String.valueOf(activity.stickerProduct.getType().getValue()));
        }
        logBuilder.send();

        // The progress message is shown before the purchase call so it is already up while the
        // controller works; its text is a string resource read through the activity's context.
        activity.progressHelper.showProgressWithMessage(activity.context.getString(0x7f070aa0));
        PurchaseManager.getInstance().clearBalance();
        activity.purchaseController.purchase(activity.stickerProduct, activity.purchaseListener);
    }
}
