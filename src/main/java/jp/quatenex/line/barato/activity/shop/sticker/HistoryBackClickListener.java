/*
 * Handles the retry tap on the purchase history screen. It shows the progress view, hides the
 * error view, and asks the activity to load the history again.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

final class HistoryBackClickListener implements View.OnClickListener {

	private final ShopStickerPurchaseHistoryActivity activity;

	HistoryBackClickListener(ShopStickerPurchaseHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.progressView.setVisibility(View.VISIBLE);
		activity.errorView.setVisibility(View.GONE);
		activity.loadHistory();
	}
}
