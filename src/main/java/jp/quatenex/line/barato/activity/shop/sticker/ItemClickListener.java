/*
 * Row click handler for the my-list screen. Outside edit mode, a STICKER row opens
 * ShopStickerDetailActivity for its package id, passing the activity's showShopButton flag. Clicks
 * in edit mode, clicks before the adapter exists, and other row types do nothing.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {

	private final ShopStickerMyListActivity activity;

	ItemClickListener(ShopStickerMyListActivity activity) {
        this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (activity.stickerAdapter == null || activity.editMode) {
			return;
		}

		final ListItem item = activity.stickerAdapter.getListItem(position);
		switch (item.type) {
		case STICKER:
			ShopStickerDetailActivity.start(activity.context, item.getPackageId(), activity.showShopButton);
			break;
		default:
			break;
		}
	}
}
