/*
 * Common contract for the bitmap stores that BitmapCacheManager routes keys into.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Set;

public interface BitmapCache {
    void clear();

    Bitmap get(Object obj);

    Set keys();

    void put(Object obj, Bitmap bitmap);

    void remove(Object obj);
}
