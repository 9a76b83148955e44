package jp.quatenex.line.barato.activity.coin;

import unnamed.ChannelInfo;
import unnamed.ChannelInfoCallback2;

/**
 * Receives channel details for the purchase screen. The result is applied only while the screen
 * shows a channel item.
 */
final class ItemPurchaseCallback extends ChannelInfoCallback2 {
    final ItemPurchaseActivity activity;

    ItemPurchaseCallback(final ItemPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChannelInfo(final ChannelInfo result) {
        // A sticker or unset item type drops the result, so channel data never overwrites sticker
        // state.
        if (this.activity.itemType != null && this.activity.itemType.equals(ItemType.CHANNEL_ITEM)) {
            if (this.activity.itemInfo == null) {
                this.activity.loadItemInfo();
            }
            this.activity.channelId = result.id;
            this.activity.channelName = result.name;
            // Message 2 makes ItemPurchaseHandler call refreshContent on the handler's thread.
            this.activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public final void onError(final Exception e) {
        this.activity.onError(e);
    }
}
