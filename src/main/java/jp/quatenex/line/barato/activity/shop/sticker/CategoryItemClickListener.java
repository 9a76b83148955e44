package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of a category's list: a package opens its detail, and the "more" row loads the next
 * page unless it is loading already.
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ShopStickerCategoryListActivity activity;

    CategoryItemClickListener(ShopStickerCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.adapter == null || position >= activity.adapter.getCount()) {
            return;
        }
        ListItem item = activity.adapter.getListItem(position);
        switch (item.type) {
        case STICKER:
            ShopStickerDetailActivity.start(activity, item.getId(), false);
            break;
        case MORE:
            if (item.getLoadState() != StickerLoadState.LOADING) {
                item.setLoadState(StickerLoadState.LOADING);
                activity.adapter.notifyDataSetChanged();
                activity.loadList();
            }
            break;
        default:
            break;
        }
    }
}
