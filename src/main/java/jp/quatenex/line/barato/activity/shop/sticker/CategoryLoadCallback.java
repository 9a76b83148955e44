/*
 * Applies the results of a sticker category list load to the adapter and views of
 * ShopStickerCategoryListActivity. activity.offset counts loaded pages: onLoaded increments it
 * after each non-empty page. onError uses offset == 0 to tell a failed first load, which gets an
 * error dialog or the retry view, from a failed later page, which only marks the trailing MORE row
 * as FAIL.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.ItemType;
import android.view.View;

import java.util.List;

import jp.quatenex.line.barato.util.DialogHelper;
import unnamed.DialogClickFinisher;
import unnamed.ServiceException;
import unnamed.StickerListPlace;

final class CategoryLoadCallback extends ListLoadCallback {

	private final ShopStickerCategoryListActivity activity;

	CategoryLoadCallback(ShopStickerCategoryListActivity activityParam) {
		activity = activityParam;
	}

	@Override
	public final void onLoaded(StickerListPlace placement, List list, boolean paging, ListItem moreItem) {
		if (activity.adapter != null) {
			// A null or empty page finishes the activity, even when it is a later page; with no
			// adapter, nothing happens at all.
			if (list != null && list.size() > 0) {
				activity.adapter.addItems(list, paging);

				// Only the first page hides the progress bar and scrolls the list to the top.
				if (activity.offset == 0) {
					activity.progressBar.setVisibility(View.GONE);

					activity.listView.setSelection(0);
				}
				activity.offset++;
				activity.listView.setVisibility(View.VISIBLE);
			} else {
				activity.finish();
			}
		}
	}

	@Override
	public final void onError(StickerListPlace placement, Exception exception) {
		if (activity.offset == 0) {
			if (exception != null && exception instanceof ServiceException) {
				DialogHelper.createErrorDialog(activity.context, exception, new DialogClickFinisher(activity));
			} else {
				activity.progressBar.setVisibility(View.GONE);
				ShopStickerCategoryListActivity.showRetryErrorView(activity);
				if (activity.retryErrorView != null) {
					activity.retryErrorView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// pager刷新 error
			if (activity.adapter != null && activity.adapter.getCount() > 0) {
				// The MORE row, when there is one, is expected to be the last adapter entry; if
				// the last row is not MORE, the failure changes nothing on screen.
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
