package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;
import android.widget.AdapterView;

/**
 * A row of the sticker shop: a package or banner opens its detail, a category opens its list,
 * and the "more" row loads the next page unless it is loading already.
 */
final class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final ShopStickerMainActivity activity;

    ShopItemClickListener(ShopStickerMainActivity activity) {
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
        case BANNER:
            activity.bannerId = item.getBannerStickerId();
            ShopStickerMainActivity.trackBannerClick(activity);
            ShopStickerDetailActivity.start(activity, item.getBannerStickerId(), false);
            break;
        case CATEGORY:
            ShopStickerCategoryListActivity.start(activity, item.getId(), item.getCategoryName());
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
