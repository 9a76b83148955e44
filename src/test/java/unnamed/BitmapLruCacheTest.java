package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sticker and profile image cache: bounded by bytes or by count, least recently used out first. */
@RunWith(RobolectricTestRunner.class)
public class BitmapLruCacheTest {

    private static Bitmap image() {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888); // 400 bytes
    }

    @Test
    public void dropsTheLeastRecentlyUsedImageBeyondTheByteLimit() {
        BitmapLruCache cache = BitmapLruCache.createSized(1000);
        Bitmap a = image();
        Bitmap b = image();
        cache.put(BitmapCacheKey.forSticker(1, 2, 3), a);
        cache.put(BitmapCacheKey.forProfile("u1"), b);
        assertSame(a, cache.get(BitmapCacheKey.forSticker(1, 2, 3)));
        cache.put(BitmapCacheKey.forGroup("g1"), image());
        assertNull(cache.get(BitmapCacheKey.forProfile("u1")));
        assertSame(a, cache.get(BitmapCacheKey.forSticker(1, 2, 3)));
    }

    @Test
    public void keysOfAnotherKindOrRemovedMissAndNullsAreNotStored() {
        BitmapLruCache cache = BitmapLruCache.createDefault();
        Bitmap a = image();
        cache.put(BitmapCacheKey.forSticker(1, 2, 3), a);
        assertNull(cache.get(BitmapCacheKey.forStickerKey(1, 2, 3)));
        cache.put(BitmapCacheKey.forProfile("u1"), null);
        assertNull(cache.get(BitmapCacheKey.forProfile("u1")));
        cache.remove(BitmapCacheKey.forSticker(1, 2, 3));
        assertNull(cache.get(BitmapCacheKey.forSticker(1, 2, 3)));
    }

    @Test
    public void theDefaultCacheHoldsEightImages() {
        BitmapLruCache cache = BitmapLruCache.createDefault();
        Bitmap last = null;
        for (int i = 0; i < 9; i++) {
            last = image();
            cache.put(BitmapCacheKey.forProfile("u" + i), last);
        }
        assertNull(cache.get(BitmapCacheKey.forProfile("u0")));
        assertSame(last, cache.get(BitmapCacheKey.forProfile("u8")));
        cache.clear();
        assertNull(cache.get(BitmapCacheKey.forProfile("u8")));
    }
}
