/*
 * Handler for ShopStickerPresentBoxActivity. A message with what == 1, posted by
 * PresentBoxSyncCallback, re-selects the PRESENT_RECEIVE tab only when that tab is already the
 * current one; any other message is ignored.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.os.Handler;
import android.os.Message;

final class PresentBoxHandler extends Handler {

	private final ShopStickerPresentBoxActivity activity;

	PresentBoxHandler(ShopStickerPresentBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.tabType != null && activity.tabType.equals(BoxType.PRESENT_RECEIVE)) {
					activity.selectTab(BoxType.PRESENT_RECEIVE);
			}
			break;
		}
	}
}
