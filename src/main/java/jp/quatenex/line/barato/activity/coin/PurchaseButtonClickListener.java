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
        // A channel or sticker item not loaded yet is loaded again first. Those callbacks then
        // load the balance themselves if it is still null.
        if ((this.activity.purchaseMode.equals(ItemType.CHANNEL_ITEM) && StringUtils.isEmpty(this.activity.title)) ||
                (this.activity.purchaseMode.equals(ItemType.STICKER_ITEM) && this.activity.stickerItem == null)) {
            this.activity.loadItemData();
        }
        else if (this.activity.item == null) {
            this.activity.startPurchase();
        }
    }

}
