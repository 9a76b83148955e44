package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import java.util.List;

import unnamed.ItemType;
import unnamed.StickerListPlace;

/**
 * A page of the sticker shop's current tab: shows the rows, or on a first page that fails, the
 * retry view; a later page that fails marks its "more" row so a tap retries it.
 */
final class ShopListLoadCallback extends ListLoadCallback {
    final ShopStickerMainActivity activity;

    ShopListLoadCallback(ShopStickerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(StickerListPlace placement, List list, boolean paging, ListItem moreItem) {
        if (activity.adapter == null) {
            return;
        }
        activity.progressView.setVisibility(View.GONE);
        if (list != null && list.size() > 0) {
            activity.adapter.addItems(list, paging);
            if (activity.offset == 0) {
                activity.listView.setSelection(0);
            }
            activity.offset++;
            activity.listErrorView.setVisibility(View.GONE);
            activity.listView.setVisibility(View.VISIBLE);
        } else if (activity.offset == 0) {
            activity.listErrorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(StickerListPlace placement, Exception exception) {
        activity.progressView.setVisibility(View.GONE);
        if (activity.offset == 0) {
            activity.listView.setVisibility(View.GONE);
            ShopStickerMainActivity.inflateRetryErrorView(activity);
            if (activity.retryErrorView != null) {
                activity.retryErrorView.setVisibility(View.VISIBLE);
            }
        } else if (activity.adapter != null && activity.adapter.getCount() > 0) {
            ListItem last = activity.adapter.getListItem(activity.adapter.getCount() - 1);
            if (last.type == ItemType.MORE) {
                last.setLoadState(StickerLoadState.FAIL);
                activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
