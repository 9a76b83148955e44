package jp.quatenex.line.barato.activity.coin;

import unnamed.ChannelInfo;
import unnamed.ChannelInfoCallback2;

/**
 * Receives the channel of a channel item: its name heads the item and its picture is the icon.
 * The balance is then loaded unless one is held already.
 */
final class ChannelInfoCallback extends ChannelInfoCallback2 {
    final ItemPurchaseActivity activity;

    ChannelInfoCallback(ItemPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChannelInfo(ChannelInfo info) {
        if (activity.purchaseMode != ItemType.CHANNEL_ITEM || info == null) {
            return;
        }
        activity.title = info.name;
        activity.iconId = info.picturePath;
        activity.showItemInfo();
        if (activity.item == null) {
            activity.startPurchase();
        }
    }

    @Override
    public final void onError(Exception error) {
        if (activity.purchaseMode != null) {
            activity.showLoadError();
        }
    }
}
