package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * The error view of a sticker list screen: loads the list again.
 */
final class ErrorViewClickListener implements View.OnClickListener {
    final ShopStickerBaseListActivity activity;

    ErrorViewClickListener(ShopStickerBaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        if (activity.presenter != null) {
            activity.presenter.load();
        }
    }
}
