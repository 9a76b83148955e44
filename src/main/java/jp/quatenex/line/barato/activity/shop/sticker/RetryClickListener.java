package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * Loads the author's stickers again after the list failed to load.
 */
final class RetryClickListener implements View.OnClickListener {
    final ShopAuthorsStickerListActivity owner;

    RetryClickListener(ShopAuthorsStickerListActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.loadStickers();
    }
}
