package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.ItemType;
import android.view.View;

import java.util.List;

import jp.quatenex.line.barato.util.DialogHelper;
import unnamed.DialogClickFinisher;
import unnamed.ServiceException;
import unnamed.StickerListPlace;

/**
 * Applies present box list pages to ShopStickerPresentBoxActivity and drops results whose
 * placement is null or not equal to activity.placement. activity.offset counts non-empty pages, so
 * zero means the first load. An empty first page shows empty text for the current tab. A failed
 * first load shows an error dialog or the retry view, while a failed later load only marks the
 * trailing MORE row FAIL.
 */
final class PresentBoxLoadCallback extends ListLoadCallback {

	private final ShopStickerPresentBoxActivity activity;

	PresentBoxLoadCallback(ShopStickerPresentBoxActivity activityParam) {
		activity = activityParam;
	}

	@Override
	public final void onLoaded(StickerListPlace placement, List list, boolean paging, ListItem moreItem) {
		if (activity.adapter == null || placement == null || !activity.placement.equals(placement)) {
			return;
		}
		activity.loadingView.setVisibility(View.GONE);

		if (list != null && list.size() > 0) {
			// Only the first page scrolls the list back to the top.
			if (activity.offset == 0) {
				activity.listView.setSelection(0);
			}

			// Rows go through markReceivable before they reach the adapter, and the list it
			// returns replaces the loaded one.
			list = activity.markReceivable(list);

			activity.adapter.addItems(list, paging);

			activity.offset++;
			activity.listView.setVisibility(View.VISIBLE);
		} else {
			// The empty text depends on tabType: the receive tab gets one string, and any other
			// tab gets the other.
			if (activity.offset == 0) {
				activity.listView.setVisibility(View.GONE);
				if (activity.tabType == BoxType.PRESENT_RECEIVE) {
					activity.emptyText.setText(2131167974);
				} else {
					activity.emptyText.setText(2131167975);
				}
				activity.emptyText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public final void onError(StickerListPlace placement, Exception exception) {
		if (placement == null || !activity.placement.equals(placement)) {
			return;
		}

		// When the first load fails, a ServiceException goes to an error dialog from DialogHelper
		// with a DialogClickFinisher. Other failures hide loading and show the inflated retry
		// view.
		if (activity.offset == 0) {
			if (exception != null && exception instanceof ServiceException) {
				DialogHelper.createErrorDialog(activity.context, exception, new DialogClickFinisher(activity));
			} else {
				activity.loadingView.setVisibility(View.GONE);
				ShopStickerPresentBoxActivity.inflateRetryErrorView(activity);
				if (activity.retryErrorView != null) {
					activity.retryErrorView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// error of pager refreshing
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
