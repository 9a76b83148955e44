/*
 * Listens for sticker message changes and posts a what == 1 message, carrying the current sticker
 * count as arg1, to the activity's PresentBoxHandler, which then re-selects the receive tab if it
 * is showing.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import unnamed.StickerMessageListener;
import unnamed.StickerMessageManager;

final class PresentBoxSyncCallback implements StickerMessageListener {

	private final ShopStickerPresentBoxActivity activity;

	PresentBoxSyncCallback(ShopStickerPresentBoxActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged() {
		StickerMessageManager manager = StickerMessageManager.getInstance();
		final int count = manager.getStickerCount();

		activity.handler.sendMessage(activity.handler.obtainMessage(1, count, 0));
	}
}
