package jp.quatenex.line.barato.activity.coin;

import android.app.ProgressDialog;
import android.view.View;

import unnamed.ChannelService;
import unnamed.StringCallback2;

/**
 * Pays the channel item with coins: the coin use is reserved on the channel server, and
 * dataCallback returns the order to the caller.
 */
final class PurchaseClickListener implements View.OnClickListener {
    final ItemPurchaseActivity activity;

    PurchaseClickListener(ItemPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.purchaseMode != ItemType.CHANNEL_ITEM) {
            return;
        }
        activity.loadingView = ProgressDialog.show(activity, null, activity.getString(0x7f0705ab));
        ChannelService.reserveCoinUse(activity.channelId, activity.itemId, activity.itemName, activity.itemPrice,
                activity.dataCallback);
    }
}
