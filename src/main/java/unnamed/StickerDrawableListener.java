/*
 * Load callback for sticker images that starts or resumes a sticker animation once the image has
 * loaded. It reads and writes its owner's handleCache keyed by the sticker text, so views showing
 * the same key share one AnimationState. A failed load shows a fixed error drawable, and prepare
 * and cancel events are ignored.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import jp.quatenex.line.barato.customview.StickerView;
import jp.quatenex.myhome.android.model.StickerModel;
import jp.quatenex.toybox.drawablefactory.AnimationState;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ImageLoader;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

final class StickerDrawableListener implements LoadCallback {

	/**
	 * Always true from the constructor, so the check in onLoadSuccess only filters out a null
	 * view.
	 */
	private final boolean cacheEnabled;
	private final StickerModel post;
	private final ImageView imageView;

	final MyHomeImageLoader owner;

	public StickerDrawableListener(final MyHomeImageLoader owner_, ImageView pView,
			StickerModel pPost) {
		owner = owner_;
		post = pPost;
		imageView = pView;
		cacheEnabled = true;
	}

	@Override
	public final void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
	}

	@Override
	public final void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
		if (!cacheEnabled || imageView == null) {
			return;
		}

		// Views that are not a StickerView get the image with no animation handling.
		if (imageView instanceof StickerView) {
			StickerView mStickerView = (StickerView) imageView;
			AnimationState mStickerHandle = (AnimationState) owner.handleCache
					.get(post.text);
			// reuse a running handle if the view accepts it, otherwise start a new one
			if (mStickerHandle == null || !mStickerHandle.running) {
				mStickerHandle = mStickerView.play(post.text, null);
				owner.handleCache.put(post.text, mStickerHandle);
			} else if (!mStickerView.resumeAnimation(post.text, mStickerHandle)) {
				mStickerHandle = mStickerView.play(post.text, null);
				owner.handleCache.put(post.text, mStickerHandle);
			}
		}
	}

	@Override
	public final void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception) {
		Resources mRes = imageView.getContext().getResources();
		Drawable errtDrawable = mRes.getDrawable(2130840217);
		// The error image goes onto the managed drawable itself, so the view shows it in place of
		// the sticker.
		drawable.setDrawable(errtDrawable);
	}

	@Override
	public final void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
	}
}
