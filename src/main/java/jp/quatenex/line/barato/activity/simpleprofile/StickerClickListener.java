/*
 * Opens the sticker shop page for a tapped sticker whose package is not yet downloaded. The view's
 * tag must be a MessageExtras holding the package id; any other tag, or a downloaded package, does
 * nothing, and exceptions are logged and swallowed.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.util.Log;
import android.view.View;

import jp.quatenex.line.barato.activity.shop.sticker.ShopStickerDetailActivity;
import jp.quatenex.line.barato.service.MessageExtras;

import unnamed.StickerDownloader;
import unnamed.DownloadState;

final class StickerClickListener implements View.OnClickListener {
	final MessageViewHolder row;
	StickerClickListener(final MessageViewHolder row) {
		this.row = row;
	}
	@Override
	public final void onClick(final View v) {

		Object tag = v.getTag();
		if (tag != null && tag instanceof MessageExtras) {
			try {
				final MessageExtras messageArgs = (MessageExtras) v.getTag();
				if (StickerDownloader.getInstance().getDownloadState(messageArgs.getStickerPackageId())
						!= DownloadState.DOWNLOADED) {
					ShopStickerDetailActivity.start(this.row.context,
							messageArgs.getStickerPackageId(), true);
				}
			} catch (Exception ex) {
				Log.w("SimpleProfileRowViewHolder", "", ex);
			}
		}
	}

}
