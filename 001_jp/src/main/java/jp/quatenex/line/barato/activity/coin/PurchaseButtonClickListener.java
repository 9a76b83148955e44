package jp.quatenex.line.barato.activity.coin;

import android.view.View;

import unnamed.StringUtils;

/**
 * Retry button on the purchase screen. It shows progress, hides content, then reloads whatever is
 * still missing.
 */
final class PurchaseButtonClickListener implements View.OnClickListener {
    final ItemPurchaseActivity activity;
    final View progressView;
    final View contentView;
    
    PurchaseButtonClickListener(final ItemPurchaseActivity activity, final View progressView, final View contentView) {
        this.activity = activity;
        this.progressView = progressView;
        this.contentView = contentView;
    }

    @Override
    public final void onClick(final View v) {
        this.progressView.setVisibility(View.VISIBLE);
        this.contentView.setVisibility(View.GONE);
        // A missing channel id or sticker item reloads the details first. Those callbacks then
        // fetch item info themselves if it is still null.
        if ((this.activity.itemType.equals(ItemType.CHANNEL_ITEM) && StringUtils.isEmpty(this.activity.channelId)) ||
                (this.activity.itemType.equals(ItemType.STICKER_ITEM) && this.activity.stickerItem == null)) {
            this.activity.loadDetails();
        }
        else if (this.activity.itemInfo == null) {
            this.activity.loadItemInfo();
        }
    }

}
