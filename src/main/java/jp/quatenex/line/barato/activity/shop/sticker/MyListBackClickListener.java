package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * The my-sticker list's shop button: goes to the sticker shop and closes the list.
 */
final class MyListBackClickListener implements View.OnClickListener {
    final ShopStickerMyListActivity activity;

    MyListBackClickListener(ShopStickerMyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShopStickerMainActivity.startWithType(activity, BoxType.SHOP_POPULAR);
        activity.finish();
    }
}
