/*
 * Download event listener for ShopStickerMyListActivity. Queue, start, failure, finish and cancel
 * events each call activity.refreshOnUi, while onUpdated does nothing. The list therefore redraws
 * when a download changes state, not on each progress update.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.PrefetchCallback;

final class MyListDownloadListener implements PrefetchCallback {

	private final ShopStickerMyListActivity activity;

	MyListDownloadListener(ShopStickerMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onQueued() {
		activity.refreshOnUi();
	}

	@Override
	public final void onStarted(long productId, long downloadingSize, long packageSize) {
		activity.refreshOnUi();
	}

	@Override
	public final void onUpdated(long productId, long downloadedSize, long packageSize) {
	}

	@Override
	public final void onFailed(long productId, long downloadedSize, Exception e) {
		activity.refreshOnUi();
	}

	@Override
	public final void onFinished(long productId, long downloadedSize) {
		activity.refreshOnUi();
	}

	@Override
	public final void onCancelled(long productId) {
		activity.refreshOnUi();
	}

}
