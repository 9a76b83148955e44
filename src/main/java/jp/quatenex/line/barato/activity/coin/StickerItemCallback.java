/*
 * Receives a loaded sticker ListItem for ItemPurchaseActivity. In STICKER_ITEM mode it keeps the
 * item, takes the sticker price from its price text, refreshes the content, and calls loadItemInfo
 * if no item info is present. Load errors go to onStickerError.
 */
package jp.quatenex.line.barato.activity.coin;

import jp.quatenex.line.barato.activity.shop.sticker.ListItem;
import jp.quatenex.line.barato.activity.shop.sticker.StickerLoadCallback;

import unnamed.NumberParser;
import unnamed.StringUtils;

final class StickerItemCallback extends StickerLoadCallback {
    final ItemPurchaseActivity activity;

    StickerItemCallback(final ItemPurchaseActivity activity) {
        this.activity = activity;
    }
    @Override
    @SuppressWarnings("synthetic-access")
    public final void onStickerLoaded(final ListItem item) {
        if (this.activity.itemType != null && this.activity.itemType.equals(ItemType.STICKER_ITEM)) {
            this.activity.stickerItem = item;
            // Non-numeric price text leaves stickerPrice unchanged; Math.max keeps the stored
            // price at zero or above, whatever parseOrDefault returns.
            if (StringUtils.isNumeric(this.activity.stickerItem.getPriceText())) {
                this.activity.stickerPrice = Math.max(0, NumberParser.parseOrDefault(this.activity.stickerItem.getPriceText(),
                        0));
            }
            this.activity.refreshContent();
            // Skipped when itemInfo already exists, so a repeated sticker load does not call
            // loadItemInfo again.
            if (this.activity.itemInfo == null) {
                this.activity.loadItemInfo();
            }
        }
    }

    @Override
    public final void onError(final Exception e) {
        this.activity.onStickerError();
    }
}
