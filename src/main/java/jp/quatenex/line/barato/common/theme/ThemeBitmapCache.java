/*
 * Holds decoded theme bitmaps, each paired with its nine-patch padding, that ThemeDrawableCache
 * stores under the image name; each entry's size is its bitmap's byte size.
 */
package jp.quatenex.line.barato.common.theme;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Pair;

import unnamed.BitmapUtils;
import unnamed.MemoryCache;

final class ThemeBitmapCache extends MemoryCache {
    final ThemeDrawableCache themeDrawableCache;
    
    ThemeBitmapCache(final ThemeDrawableCache cache) {
        super(1048576);
        this.themeDrawableCache = cache;
    }

    @Override
    protected final int sizeOf(Object obj) {
        int nBytesSize = 0;
        // Null entries and pairs without a bitmap have a size of zero.
        if (obj != null) {
            Pair<Bitmap, Rect> bmpAndPadding = (Pair<Bitmap, Rect>)obj;
            if (bmpAndPadding.first != null) {
                nBytesSize = BitmapUtils.getByteSize(bmpAndPadding.first);
            }
        }
        return nBytesSize;
    }
}
