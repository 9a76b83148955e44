/*
 * Handles the retry tap on the present box screen. It shows the loading view, hides the retry
 * error view, then asks the activity to load its list again.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

final class BackToListClickListener implements View.OnClickListener {

	private final ShopStickerPresentBoxActivity activity;

	BackToListClickListener(ShopStickerPresentBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.retryErrorView.setVisibility(View.GONE);
		activity.loadList();
	}
}
