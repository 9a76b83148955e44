/*
 * Row click handler for the purchase history list. A STICKER row opens ShopStickerDetailActivity
 * for its product id, with 77 as the request code. A MORE row asks for the next history page.
 * Other row types are ignored.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;
import android.widget.AdapterView;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	private final ShopStickerPurchaseHistoryActivity activity;

	HistoryItemClickListener(ShopStickerPurchaseHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		if (activity.adapter == null) {
			return;
		}

		final ListItem item = activity.adapter.getListItem(position);

		switch (item.type) {
		case STICKER:
			activity.startActivityForResult(ShopStickerDetailActivity.createIntent(activity.context, item.getProductId()), 77);
			break;
		case MORE:
			// The MORE row's holder is set to LOADING before loadHistory runs; if that page then
			// fails, HistoryLoadCallback marks the row FAIL.
			if (view.getTag() != null && view.getTag() instanceof StickerItemViewHolder) {
				StickerItemViewHolder holder = (StickerItemViewHolder) view.getTag();
				holder.setLoadState(StickerLoadState.LOADING);
			}
			activity.loadHistory();
			break;
		default:
			break;
		}
	}
}
