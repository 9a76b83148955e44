/*
 * An ImageLoader for plain ImageViews that tracks the drawable being loaded in the view's tag.
 * Each load first cancels the tagged drawable and empties the view, then loads with an
 * ImageViewLoadCallback that sets and checks that tag.
 */
package jp.quatenex.toybox.drawablefactory;

import android.widget.ImageView;

import java.util.concurrent.ExecutorService;

import unnamed.MemoryCache;

public final class ImageViewLoader extends ImageLoader {

	public final void load(final String key, final ImageView target, final LoadCallback listener) {
		if (target == null) {
			return;
		}
		
		// An empty key returns without touching the view, while a null key still clears the view
		// and is passed on to load.
		if (key != null && key.length() == 0) {
			return;
		}
		
		cancelAndClear(target);
		load(target.getContext(), key, new ImageViewLoadCallback(this, target, listener));
	}
	
	public final void loadWithExtra(final String key, final ImageView target, final Object extra, 
			final LoadCallback listener) {
		if (target == null) {
			return;
		}
		
		if (key != null && key.length() == 0) {
			return;
		}
		
		cancelAndClear(target);
		load(target.getContext(), key, extra, new ImageViewLoadCallback(this, target, listener));
	}
	
	public final void cancelAndClear(ImageView imageView) {
		if (imageView == null) {
			return;
		}
		
		final ManagedDrawable boundDrawable = getBoundDrawable(imageView);
		if (boundDrawable != null) {
			cancel(boundDrawable);
		}
		
		// The tag and drawable are cleared even when nothing was bound, so the view is empty
		// before the next load.
		imageView.setTag(null);
		imageView.setImageDrawable(null);
	}
	
	
	protected ImageViewLoader(BitmapWorker worker, boolean logEnabled, MemoryCache memoryCache, ExecutorService executor) {
		super(worker, logEnabled, memoryCache, executor, null);
	}

	protected ImageViewLoader(AsyncBitmapWorker worker, boolean logEnabled, MemoryCache memoryCache, ExecutorService executor) {
		super(worker, logEnabled, memoryCache, executor, null);
	}

	/**
	 * Any tag that is not a ManagedDrawable, including one set by other code, reads as nothing
	 * bound.
	 */
	static final ManagedDrawable getBoundDrawable(ImageView imageView) {
		final Object tag = imageView.getTag();
		return tag == null || !(tag instanceof ManagedDrawable) ? null :
			(ManagedDrawable) tag;
	}
}
