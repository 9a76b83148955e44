/*
 * Sizes each entry for the parent cache as the bitmap's byte count from BitmapUtils; keeps the
 * owning ImageCache.
 */
package unnamed;

import android.graphics.Bitmap;

final class ImageLruCache extends MemoryCache {

    final ImageCache owner;

    ImageLruCache(ImageCache cache, int size) {
        super(size);
        owner = cache;
    }

    @Override
    protected final int sizeOf(Object o) {
        Bitmap bitmap = (Bitmap) o;
        return BitmapUtils.getSizeInBytes(bitmap);
    }
}
