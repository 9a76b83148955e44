package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * The sticker shop header's right button: opens the user's sticker list.
 */
final class SettingsButtonClickListener implements View.OnClickListener {
    final ShopStickerMainActivity activity;

    SettingsButtonClickListener(ShopStickerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(ShopStickerMyListActivity.createIntent(activity));
    }
}
