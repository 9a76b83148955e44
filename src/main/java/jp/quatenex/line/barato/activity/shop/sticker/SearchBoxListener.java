package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import jp.quatenex.line.barato.customview.OnSearchListener;

/**
 * A change of the search text starts a new search from its first page, after a short pause so
 * that typing does not send a request for every letter.
 */
final class SearchBoxListener implements OnSearchListener {
    final ShopStickerSearchActivity activity;

    SearchBoxListener(ShopStickerSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearchTextChanged(String text) {
        activity.handler.removeCallbacks(activity.searchRunnable);
        activity.page = 0;
        activity.adapter.clear();
        activity.hideAllViews();
        activity.noResultView.setVisibility(View.GONE);
        if (text != null && text.trim().length() > 0) {
            activity.progressView.setVisibility(View.VISIBLE);
            activity.search(false);
        }
    }
}
