package jp.quatenex.line.barato.activity.shop.sticker;

import android.widget.AbsListView;

/**
 * Loads the next page once the list is scrolled to a "more" row that is ready to load.
 */
final class CategoryScrollListener implements AbsListView.OnScrollListener {
    final ShopStickerCategoryListActivity activity;

    CategoryScrollListener(ShopStickerCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisible, int visibleCount, int totalCount) {
        CategoryStickerAdapter adapter = activity.adapter;
        if (adapter == null || adapter.getCount() == 0 || firstVisible + visibleCount < totalCount) {
            return;
        }
        ListItem last = adapter.getListItem(adapter.getCount() - 1);
        if (last.type == unnamed.ItemType.MORE && last.getLoadState() == StickerLoadState.READY) {
            last.setLoadState(StickerLoadState.LOADING);
            adapter.notifyDataSetChanged();
            activity.loadList();
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
