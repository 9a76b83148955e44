package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * The retry view after a tab's first page failed: loads the tab again.
 */
final class ShopRetryClickListener implements View.OnClickListener {
    final ShopStickerMainActivity activity;

    ShopRetryClickListener(ShopStickerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        activity.selectTab(activity.currentBoxType);
    }
}
