/*
 * Tab click handler that selects the received presents tab and reports the switch to
 * AnalyticsTracker.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import unnamed.AnalyticsTracker;

final class ReceiveTabClickListener implements View.OnClickListener {

	private final ShopStickerPresentBoxActivity activity;

	ReceiveTabClickListener(ShopStickerPresentBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(BoxType.PRESENT_RECEIVE);
		AnalyticsTracker.getInstance().track("stickers_settings_giftboxreceived");
	}
}
