package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;
import android.widget.AdapterView;

/**
 * A search result opens its package's detail; the "more" row loads the next page of results.
 */
final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final ShopStickerSearchActivity activity;

    SearchResultItemClickListener(ShopStickerSearchActivity activity) {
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
                activity.search(true);
            }
            break;
        default:
            break;
        }
    }
}
