/*
 * Applies purchase history load results to ShopStickerPurchaseHistoryActivity. It ignores any
 * result whose placement is null or not equal to activity.shopType. activity.offset counts
 * non-empty pages, and a value of zero marks the first load for both the empty path and the error
 * path.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.ItemType;
import android.view.View;

import java.util.List;

import jp.quatenex.line.barato.util.DialogHelper;
import unnamed.DialogClickFinisher;
import unnamed.ServiceException;
import unnamed.StickerListPlace;

final class HistoryLoadCallback extends ListLoadCallback {

	private final ShopStickerPurchaseHistoryActivity activity;

	HistoryLoadCallback(ShopStickerPurchaseHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoaded(StickerListPlace placement, List list, boolean paging, ListItem moreItem) {
		if (activity.adapter == null || placement == null || !activity.shopType.equals(placement)) {
			return;
		}

		activity.progressView.setVisibility(View.GONE);

		if (list.size() > 0) {
			activity.offset++;
			activity.adapter.addItems(list, paging);
			activity.listView.setVisibility(View.VISIBLE);
			activity.messageView.setVisibility(View.GONE);
		} else {
			// An empty first page swaps the list for the message view; an empty later page changes
			// nothing, so earlier rows stay visible.
			if (activity.offset == 0) {
				activity.listView.setVisibility(View.GONE);
				activity.messageView.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void onError(StickerListPlace placement, Exception exception) {
		if (placement == null || !activity.shopType.equals(placement)) {
			return;
		}

		// When the first load fails, a ServiceException goes to an error dialog from DialogHelper
		// with a DialogClickFinisher. Any other failure hides progress and list and shows the
		// inflated error view.
		if (activity.offset == 0) {
			if (exception != null && exception instanceof ServiceException) {
				DialogHelper.createErrorDialog(activity.context, exception, new DialogClickFinisher(activity));
			} else {
				activity.progressView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.GONE);
				ShopStickerPurchaseHistoryActivity.inflateErrorView(activity);
				if (activity.errorView != null) {
					activity.errorView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// pager更　刷新　error
			if (activity.adapter != null && activity.adapter.getCount() > 0) {
				// A later page failure marks the trailing MORE row FAIL and redraws; if the last
				// row is not MORE, nothing changes.
				int moreIndex = activity.adapter.getCount() - 1;
				ListItem item = activity.adapter.getListItem(moreIndex);
				if (item.type == ItemType.MORE) {
					item.setLoadState(StickerLoadState.FAIL);
					activity.adapter.notifyDataSetChanged();
				}
			}
		}
	}
}
