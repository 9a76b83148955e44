package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * The sticker shop's category tab: shows its list unless it is already shown.
 */
final class CategoryTabClickListener implements View.OnClickListener {
    final ShopStickerMainActivity activity;

    CategoryTabClickListener(ShopStickerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.currentBoxType != BoxType.SHOP_CATEGORY) {
            activity.selectTab(BoxType.SHOP_CATEGORY);
        }
    }
}
