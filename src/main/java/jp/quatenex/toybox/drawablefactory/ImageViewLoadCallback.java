/*
 * Wraps a caller's LoadCallback so that an ImageView's tag keeps pointing at the drawable being
 * loaded into it. The drawable becomes the tag when the load is prepared. On success the drawable
 * is put on screen, and on cancel or failure the tag is cleared, but both only while the tag is
 * still that drawable. Each event is then passed on to the delegate when there is one.
 */
package jp.quatenex.toybox.drawablefactory;

import android.widget.ImageView;

/* package */ final class ImageViewLoadCallback implements LoadCallback {

	final ImageViewLoader owner;
	private ImageView targetView;
	private LoadCallback delegate;

	public ImageViewLoadCallback(ImageViewLoader owner, ImageView targetView, LoadCallback delegate) {
		this.owner = owner;
		this.targetView = targetView;
		this.delegate = delegate;
	}

	@Override
	public final void onLoadPrepared(ImageLoader loader, ManagedDrawable drawable) {
		targetView.setTag(drawable);
		
		if (delegate != null) {
			delegate.onLoadPrepared(loader, drawable);
		}
	}

	@Override
	public final void onLoadSuccess(ImageLoader loader, ManagedDrawable drawable, boolean fromCache) {
		// 다른 이미지가 이미 로딩됐으면 무시되야 한다.
		final ManagedDrawable bound = ImageViewLoader.getBoundDrawable(targetView);
		// The drawables are compared by identity: a view reused for another load has a different
		// tag, so this older result is not shown, yet the delegate still hears of it.
		if (bound != null && bound == drawable) {
			targetView.setImageDrawable(drawable);
		}
		
		if (delegate != null) {
			delegate.onLoadSuccess(loader, drawable, fromCache);
		}
	}

	@Override
	public final void onLoadCancelled(ImageLoader loader, ManagedDrawable drawable) {
		final ManagedDrawable bound = ImageViewLoader.getBoundDrawable(targetView);
		if (bound != null && bound == drawable) {
			targetView.setTag(null);
		}
		
		if (delegate != null) {
			delegate.onLoadCancelled(loader, drawable);
		}
	}

	@Override
	public final void onLoadFailed(ImageLoader loader, ManagedDrawable drawable, Exception exception) {
		final ManagedDrawable bound = ImageViewLoader.getBoundDrawable(targetView);
		if (bound != null && bound == drawable) {
			targetView.setTag(null);
		}
		
		if (delegate != null) {
			delegate.onLoadFailed(loader, drawable, exception);
		}
	}
}
