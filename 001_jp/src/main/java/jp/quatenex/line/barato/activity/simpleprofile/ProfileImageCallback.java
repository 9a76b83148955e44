package jp.quatenex.line.barato.activity.simpleprofile;

import android.widget.ImageView;

import jp.quatenex.toybox.drawablefactory.DrawableFactory;
import jp.quatenex.toybox.drawablefactory.FactoryDrawable;

import unnamed.ImageViewCallback;
import unnamed.ImageDisplayOptions;

/**
 * Makes the sticker image clickable only once its drawable has loaded.
 */
final class ProfileImageCallback extends ImageViewCallback {
	final MessageViewHolder row;
	public ProfileImageCallback(final MessageViewHolder row, final ImageView view, final ImageDisplayOptions displayOptions) {
		super(view, displayOptions);
		this.row = row;
	}
	@Override
	public final void onDrawableLoaded(final FactoryDrawable drawable, final DrawableFactory factory, final boolean cached) {
		super.onDrawableLoaded(drawable, factory, cached);
		this.imageView.setOnClickListener(this.row.stickerClickListener);
	}
	/**
	 * A failed load resets the sticker view, so the row never keeps a half-loaded sticker.
	 */
	@Override
	public final void onDrawableFailed(final FactoryDrawable drawable, final DrawableFactory factory, final Exception ex) {
		super.onDrawableFailed(drawable, factory, ex);
		this.row.resetStickerView();
	}
}
