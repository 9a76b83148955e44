package jp.quatenex.line.barato.customview;

import android.view.View;

import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerMainActivity;

/**
 * The empty grid's shop button opens the sticker shop on its default tab.
 */
final class ShopButtonClickListener implements View.OnClickListener {
    final StickerGridView view;

    ShopButtonClickListener(StickerGridView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ShopStickerMainActivity.startWithType(view.getContext(), null);
    }
}
