package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * The author list's shop link: opens the sticker shop.
 */
final class ShopButtonListener implements View.OnClickListener {
    final ShopAuthorsStickerListActivity activity;

    ShopButtonListener(ShopAuthorsStickerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShopStickerMainActivity.startWithType(activity, BoxType.SHOP_POPULAR);
    }
}
