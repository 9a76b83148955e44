/*
 * Header button handler that switches ShopStickerMyListActivity into or out of edit mode, choosing
 * by the current editMode flag, and reports each switch to AnalyticsTracker. It does nothing while
 * the activity has no sticker adapter.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import unnamed.AnalyticsTracker;

final class EditModeClickListener implements View.OnClickListener {

	private final ShopStickerMyListActivity activity;

	EditModeClickListener(ShopStickerMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.stickerAdapter != null) {
			if (activity.editMode) {
				activity.exitEditMode(false);
				AnalyticsTracker.getInstance().track("stickers_settings_mystickers");
			} else {
				activity.backPressed = true;
				activity.enterEditMode();
				AnalyticsTracker.getInstance().track("stickers_settings_mystickers_edit");
			}
		}
	}
}
