/*
 * Dialog button handler that cancels all StickerCache work. The which argument is not checked, so
 * any button wired to this listener cancels.
 */
package jp.quatenex.line.barato.activity.shop.sticker;

import android.content.DialogInterface;

import unnamed.StickerCache;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

	private final ShopStickerMyListActivity activity;

	ConfirmClickListener(ShopStickerMyListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		StickerCache.getInstance().cancelAll();
	}
}
