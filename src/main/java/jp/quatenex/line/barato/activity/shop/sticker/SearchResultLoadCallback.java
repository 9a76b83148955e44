package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import java.util.List;

import unnamed.ItemType;
import unnamed.StickerListPlace;

/**
 * A page of search results: shows them, or "no result" for an empty first page; a failed first
 * page shows the retry view and a failed later page marks its "more" row.
 */
final class SearchResultLoadCallback extends ListLoadCallback {
    final ShopStickerSearchActivity activity;

    SearchResultLoadCallback(ShopStickerSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(StickerListPlace placement, List list, boolean paging, ListItem moreItem) {
        activity.progressView.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            activity.adapter.addItems(list, paging);
            activity.page++;
            activity.noResultView.setVisibility(View.GONE);
            activity.resultList.setVisibility(View.VISIBLE);
        } else if (activity.page == 0) {
            activity.resultList.setVisibility(View.GONE);
            activity.noResultView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(StickerListPlace placement, Exception exception) {
        activity.progressView.setVisibility(View.GONE);
        if (activity.page == 0) {
            activity.resultList.setVisibility(View.GONE);
            ShopStickerSearchActivity.inflateErrorView(activity);
            if (activity.errorView != null) {
                activity.errorView.setVisibility(View.VISIBLE);
            }
        } else if (activity.adapter.getCount() > 0) {
            ListItem last = activity.adapter.getListItem(activity.adapter.getCount() - 1);
            if (last.type == ItemType.MORE) {
                last.setLoadState(StickerLoadState.FAIL);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
