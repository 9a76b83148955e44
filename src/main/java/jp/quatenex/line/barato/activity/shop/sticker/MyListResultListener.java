/*
 * Handles a result from the sticker service. Errors and non-Boolean results are ignored. A Boolean
 * true triggers MyListRefreshTask on the UI thread, but only while the my-list screen is resumed,
 * not in edit mode, and has an adapter.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.StickerResultListener;

final class MyListResultListener implements StickerResultListener {

	final ShopStickerMyListActivity activity;

	MyListResultListener(ShopStickerMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(Exception e) {
	}

	@Override
	public final void onResult(Object result) {
		if (result instanceof Boolean) {
			final boolean changed = (Boolean) result;
			activity.notDownloadedOnly = true;
			if (changed && activity.resumed && !activity.editMode && activity.stickerAdapter != null) {
				activity.runOnUiThread(new MyListRefreshTask(this));
			}
		}
	}
}
