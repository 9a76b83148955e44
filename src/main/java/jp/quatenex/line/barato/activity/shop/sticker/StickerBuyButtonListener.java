/*
 * Handles a tap on the sticker detail screen's buy button. For paid stickers it sends a buy-click
 * analytics event first. It then locks the button and swaps its label for a progress indicator.
 * Last, it starts the purchase through the activity's purchase controller, which reports to the
 * activity's purchase listener.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import unnamed.EventBuilder;
import unnamed.EventReporter;
import unnamed.AnalyticsEvent;
import unnamed.EventParam;
import unnamed.AnalyticsLogger;

/**
 * 購入ボタン押下イベントリスナ<br>
 */
final class StickerBuyButtonListener implements View.OnClickListener
{
    final ShopStickerDetailActivity activity;

    StickerBuyButtonListener(ShopStickerDetailActivity shopstickerdetailactivity)
    {
        activity = shopstickerdetailactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // Nothing happens until both the product and the purchase controller are set, so an early
        // tap neither logs nor locks the button.
        if (activity.stickerProduct == null || activity.purchaseController == null)
        {
            return;
        }

        // Free stickers skip the analytics event but still go through the same purchase path
        // below.
        if (! activity.stickerProduct.isFree())
        {
            // ステッカー購入ログ送信
            EventBuilder logBuilder = EventReporter.newBuilder(AnalyticsEvent.STICKERSHOP_STICKER_DETAIL_BUY_STICKER_CLICK)
                .putParam(EventParam.STICKERSHOP_STICKER_ID, String.valueOf(activity.stickerProduct.getId()));

            // The type parameter is added only when the product has a type; otherwise the event
            // carries just the id.
            if (activity.stickerProduct.getType() != null)
            {
                logBuilder.putParam(EventParam.STICKERSHOP_STICKER_TYPE, String.valueOf(activity.stickerProduct.getType().getValue()));
            }
            logBuilder.send();
        }

        activity.prepareForPurchase();
        // This listener never makes the button clickable again, so a second tap cannot start
        // another purchase while this one runs.
        activity.buyButton.setClickable(false);
        activity.buyProgress.setVisibility(View.VISIBLE);
        activity.buyButtonText.setVisibility(View.INVISIBLE);
        activity.purchaseController.purchase(activity.stickerProduct, activity.purchaseListener);
    }
}
