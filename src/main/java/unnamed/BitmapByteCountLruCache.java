/*
 * Weighs each cached bitmap by row bytes times height, so maxSize bounds total pixel bytes; a null
 * entry weighs 1.
 */
package unnamed;

import android.graphics.Bitmap;

final class BitmapByteCountLruCache extends MemoryCache {

    BitmapByteCountLruCache(int maxSize) {
        super(maxSize);
    }

    protected final int sizeOf(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        return bitmap != null ? bitmap.getRowBytes() * bitmap.getHeight() : 1;
    }
}
