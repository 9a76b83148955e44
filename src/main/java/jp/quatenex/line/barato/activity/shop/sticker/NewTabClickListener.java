package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * The sticker shop's new tab: shows its list unless it is already shown.
 */
final class NewTabClickListener implements View.OnClickListener {
    final ShopStickerMainActivity activity;

    NewTabClickListener(ShopStickerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.currentBoxType != BoxType.SHOP_NEW) {
            activity.selectTab(BoxType.SHOP_NEW);
        }
    }
}
