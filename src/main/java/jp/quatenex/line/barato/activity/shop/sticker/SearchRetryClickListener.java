package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * The retry view after a failed search: runs the search again at once.
 */
final class SearchRetryClickListener implements View.OnClickListener {
    final ShopStickerSearchActivity activity;

    SearchRetryClickListener(ShopStickerSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        activity.progressView.setVisibility(View.VISIBLE);
        activity.search(true);
    }
}
