/*
 * Image load listener for a sticker view that ties the row's click handling to the load result.
 * After the base handling, a successful load attaches the row's sticker click listener to the
 * image, while a failed load resets the row's sticker view instead.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

import unnamed.ImageLoadListener;

final class ProfileImageCallback extends ImageLoadListener {
	final MessageViewHolder row;
	public ProfileImageCallback(final MessageViewHolder row, final ImageView view, final Object displayOptions) {
		super(view, displayOptions);
		this.row = row;
	}
	@Override
	public final void onLoadSuccess(final ImageLoader factory, final ManagedDrawable drawable, final boolean cached) {
		super.onLoadSuccess(factory, drawable, cached);
		this.imageView.setOnClickListener(this.row.stickerClickListener);
	}
	@Override
	public final void onLoadFailed(final ImageLoader factory, final ManagedDrawable drawable, final Exception ex) {
		super.onLoadFailed(factory, drawable, ex);
		this.row.resetStickerView();
	}
}
