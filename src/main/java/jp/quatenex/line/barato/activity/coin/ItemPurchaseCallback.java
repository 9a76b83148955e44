/*
 * Handles channel info for ItemPurchaseActivity. In CHANNEL_ITEM mode it starts the purchase flow
 * when no item exists yet, records the channel id and name, and asks the handler to show the item.
 */
package jp.quatenex.line.barato.activity.coin;

import unnamed.ChannelInfo;
import unnamed.ChannelInfoCallback2;

final class ItemPurchaseCallback extends ChannelInfoCallback2 {
    final ItemPurchaseActivity activity;

    ItemPurchaseCallback(final ItemPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChannelInfo(final ChannelInfo result) {
        // Results are ignored in any other mode, including a null purchaseMode.
        if (this.activity.purchaseMode != null && this.activity.purchaseMode.equals(ItemType.CHANNEL_ITEM)) {
            if (this.activity.item == null) {
                this.activity.startPurchase();
            }
            this.activity.channelId = result.id;
            this.activity.title = result.name;
            // Message 2 makes ItemPurchaseHandler call showItemInfo on the handler's thread.
            this.activity.handler.sendEmptyMessage(2);
        }
    }

    @Override
    public final void onError(final Exception e) {
        this.activity.handleError(e);
    }
}
