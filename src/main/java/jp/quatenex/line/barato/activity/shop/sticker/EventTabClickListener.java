package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * The sticker shop's event tab: shows its list unless it is already shown.
 */
final class EventTabClickListener implements View.OnClickListener {
    final ShopStickerMainActivity activity;

    EventTabClickListener(ShopStickerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.currentBoxType != BoxType.SHOP_EVENT) {
            activity.selectTab(BoxType.SHOP_EVENT);
        }
    }
}
