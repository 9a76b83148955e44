package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.Intent;
import android.view.View;

/**
 * The sticker shop header's left (magnifier) button: opens the sticker search screen.
 */
final class CloseButtonClickListener implements View.OnClickListener {
    final ShopStickerMainActivity activity;

    CloseButtonClickListener(ShopStickerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ShopStickerSearchActivity.class));
    }
}
