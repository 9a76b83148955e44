/*
 * Tab click handler that selects the sent presents tab and reports the switch to AnalyticsTracker.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.view.View;

import unnamed.AnalyticsTracker;

final class SendTabClickListener implements View.OnClickListener {

	private final ShopStickerPresentBoxActivity activity;

	SendTabClickListener(ShopStickerPresentBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectTab(BoxType.PRESENT_SEND);
		AnalyticsTracker.getInstance().track("stickers_settings_giftboxsent");
	}
}
