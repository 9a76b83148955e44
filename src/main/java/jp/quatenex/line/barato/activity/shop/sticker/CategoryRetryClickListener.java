package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

/**
 * The retry view after a category's first page failed: shows the progress and loads it again.
 */
final class CategoryRetryClickListener implements View.OnClickListener {
    final ShopStickerCategoryListActivity activity;

    CategoryRetryClickListener(ShopStickerCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        view.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.loadList();
    }
}
