/*
 * When clicked, acts only if the ItemPurchaseActivity's itemType is CHANNEL_ITEM. It then shows
 * the loading view and asks ChannelService to issue a channel token from the activity's service
 * id, service key, notify flag and sticker price, with the activity's issueCallback receiving the
 * outcome.
 */
package jp.quatenex.line.barato.activity.coin;

import android.view.View;

import unnamed.ChannelService;

final class ChannelPurchaseClickListener implements View.OnClickListener {
    final ItemPurchaseActivity activity;

    ChannelPurchaseClickListener(final ItemPurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        // itemType is checked for null first because a switch on a null enum reference throws
        // NullPointerException.
        if (this.activity.itemType != null) {
            switch (this.activity.itemType) {
                case CHANNEL_ITEM:
                    this.activity.loadingView.show();
                    ChannelService.getInstance();
                    ChannelService.issueChannelToken(this.activity.serviceId,
                            this.activity.serviceKey, this.activity.notifyEnabled,
                            this.activity.stickerPrice, this.activity.issueCallback);
                    break;

                default:
                    break;
            }
        }
    }
}
