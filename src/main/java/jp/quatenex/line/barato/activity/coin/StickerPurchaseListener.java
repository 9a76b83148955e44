/*
 * Receives a loaded sticker package for ItemPurchaseActivity, stores it with its price and redraws
 * the item info. It starts a balance fetch if none is loaded, and load failures show the error
 * view.
 */
package jp.quatenex.line.barato.activity.coin;

import jp.quatenex.line.barato.activity.shop.sticker.StickerDownloadCallback;
import jp.quatenex.line.barato.activity.shop.sticker.ListItem;

import unnamed.NumberParser;
import unnamed.StringUtils;

final class StickerPurchaseListener extends StickerDownloadCallback
{
    StickerPurchaseListener(ItemPurchaseActivity owner)
    {
      activity = owner;
    }

    public final void onLoaded(ListItem item)
    {
      // Ignores results after onDestroy has nulled the mode, or when the screen is not in sticker
      // mode.
      if ((activity.purchaseMode == null) || (!activity.purchaseMode.equals(ItemType.STICKER_ITEM))) {
        return;
      }
      activity.stickerItem = item;
      if (StringUtils.isNotEmpty(activity.stickerItem.getPrice())) {
        // Negative parsed prices are clamped, so -5 becomes 0.
        activity.itemPrice = Math.max(0, NumberParser.parseInt(activity.stickerItem.getPrice(), 0));
      }
      activity.showItemInfo();
      if (activity.item == null)
        activity.startPurchase();
    }

    public final void onFailed(Exception e)
    {
      activity.showLoadError();
    }

    final ItemPurchaseActivity activity;
}
