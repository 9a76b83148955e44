package jp.quatenex.toybox.drawablefactory;

/**
 * One decoded image as the memory cache keeps it and the drawables showing it share. The
 * reference count is the number of holders using it; an entry that at most one holder uses may
 * leave the cache (SingleReferenceFilter).
 */
public final class CachedDrawable {

	private BitmapWrapper source;
	private int references;

	public CachedDrawable() {
	}

	public CachedDrawable(BitmapWrapper source) {
		this.source = source;
	}

	/**
	 * Takes a reference and returns the image, or null when there is none or it was recycled.
	 */
	public synchronized BitmapWrapper acquire() {
		if (source == null || source.isRecycled()) {
			return null;
		}
		references++;
		return source;
	}

	public synchronized void release() {
		if (references > 0) {
			references--;
		}
	}

	public synchronized int getReferenceCount() {
		return references;
	}

	synchronized BitmapWrapper getSource() {
		return source;
	}

	synchronized int getByteCount() {
		return source == null ? 0 : source.getByteCount();
	}
}
