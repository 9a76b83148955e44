package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * The sticker shop's popular tab: shows its list unless it is already shown.
 */
final class PopularTabClickListener implements View.OnClickListener {
    final ShopStickerMainActivity activity;

    PopularTabClickListener(ShopStickerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.currentBoxType != BoxType.SHOP_POPULAR) {
            activity.selectTab(BoxType.SHOP_POPULAR);
        }
    }
}
