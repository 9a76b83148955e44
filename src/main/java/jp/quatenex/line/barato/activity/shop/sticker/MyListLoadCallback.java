/*
 * Applies a loaded my-list page to ShopStickerMyListActivity and ignores results for any placement
 * other than activity.listPlacement. A non-empty page goes into the adapter and shows the list,
 * and in edit mode it appends an EDIT_DESC row. An empty page hands over to showList.
 * updateButtons runs after either path.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.ItemType;
import android.view.View;

import java.util.List;

import jp.quatenex.line.barato.util.DialogHelper;
import unnamed.StickerListPlace;
import unnamed.StickerPackageManager;

/**
 * マイリスト読み込みハンドラ
 *
 */
final class MyListLoadCallback extends ListLoadCallback {

	private final ShopStickerMyListActivity activity;

	MyListLoadCallback(ShopStickerMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onLoaded(StickerListPlace placement, List list, boolean paging, ListItem moreItem) {
		if (activity.stickerAdapter == null || placement == null || !activity.listPlacement.equals(placement)) {
			return;
		}

		if (list.size() > 0) {
			activity.stickerAdapter.setEmpty(false);
			activity.stickerAdapter.addItems(list, paging);

			if (activity.editMode) {
				if (!activity.initialEditMode) {
					activity.header.showRightButton();
					activity.header.setRightButtonOnClickListener(activity.buttonClickListener);
				}

				// The EDIT_DESC row is created once, kept in pendingItem, and appended again after
				// each non-empty page.
				if (activity.pendingItem == null) {
					activity.pendingItem = new ListItem(ItemType.EDIT_DESC);
				}
				activity.stickerAdapter.addItem(activity.pendingItem);
			} else {
				// Only the first row's isEditable decides whether the header edit button is shown
				// outside edit mode.
				if (list.size() > 0 && ((ListItem) list.get(0)).isEditable()){
					activity.header.showRightButton();
					activity.header.setRightButtonOnClickListener(activity.buttonClickListener);
				}

				// register the update listener only once
				if (!activity.notDownloadedOnly) {
					activity.notDownloadedOnly = true;
					StickerPackageManager.getInstance().addListener(activity.stateListener);
				}
			}

			activity.emptyView.setVisibility(View.GONE);
			activity.listView.setVisibility(View.VISIBLE);

			// moveToNotDownloaded is consumed once: it scrolls to the first row that is not
			// downloaded, then resets.
			if (activity.moveToNotDownloaded) {
				activity.moveToNotDownloaded = false;
				activity.listView.setSelection(activity.stickerAdapter.getFirstNotDownloadedPosition());
			}
		} else {
			activity.showList();
			if (activity.editMode) {
                activity.header.hideRightButton();
			}
		}

		activity.updateButtons();
	}

	@Override
	public final void onError(StickerListPlace placement, Exception exception) {
		if (placement == null || !activity.listPlacement.equals(placement)) {
			return;
		}
		DialogHelper.createErrorDialog(activity.context, exception, null).show();
	}
}
