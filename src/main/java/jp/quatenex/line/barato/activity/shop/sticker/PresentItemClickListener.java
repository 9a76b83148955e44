/*
 * Row click handler for the present box list. A STICKER row clears its new mark, passes the item
 * to ItemUpdater and opens ShopStickerDetailActivity. A MORE row shows loading and requests the
 * next page.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;
import android.widget.AdapterView;

final class PresentItemClickListener implements AdapterView.OnItemClickListener {

	private final ShopStickerPresentBoxActivity activity;

	PresentItemClickListener(ShopStickerPresentBoxActivity activity) {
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
			// Clearing a new mark sets needsRefresh on the activity and calls hideSticker on the
			// row's holder at once.
			if (item.isNew()) {
				activity.needsRefresh = true;
				item.setNew(false);

				if (view.getTag() != null && view.getTag() instanceof StickerItemViewHolder) {
					StickerItemViewHolder holder = (StickerItemViewHolder) view.getTag();
					holder.hideSticker();
				}
			}
			ItemUpdater.getInstance().update(item, LoadPolicy.IGNORE);

			// The receive tab opens the detail screen with the item's present info; other tabs
			// start it for a result with request code 77.
			if (activity.tabType.equals(BoxType.PRESENT_RECEIVE)) {
				ShopStickerDetailActivity.startForPresent(activity.context, item.getProductId(), item.getPresentInfo(), false);
			} else {
				activity.startActivityForResult(ShopStickerDetailActivity.createIntent(activity.context, item.getProductId()), 77);
			}
			break;
		case MORE:
			// Setting LOADING before loadList lets PresentBoxLoadCallback switch this row to FAIL
			// if the page fails.
			if (view.getTag() != null && view.getTag() instanceof StickerItemViewHolder) {
				StickerItemViewHolder holder = (StickerItemViewHolder) view.getTag();
				holder.setLoadState(StickerLoadState.LOADING);
			}
			activity.loadList();
			break;
		default:
			break;
		}
	}
}
