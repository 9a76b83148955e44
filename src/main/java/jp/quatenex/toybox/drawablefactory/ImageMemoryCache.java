package jp.quatenex.toybox.drawablefactory;

import unnamed.MemoryCache;

/**
 * The loaders' memory cache of CachedDrawable entries, bounded by the bytes of their pixels.
 */
public class ImageMemoryCache extends MemoryCache {

	public ImageMemoryCache(long maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(Object value) {
		return Math.max(1, ((CachedDrawable) value).getByteCount());
	}
}
