package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap preparation before photos are edited for upload.
 */
public final class ImageEncoder {

    private ImageEncoder() {
    }

    /** A bitmap that may be drawn on: bitmap itself when mutable, else a copy (and bitmap is recycled). */
    public static Bitmap toMutableBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isMutable()) {
            return bitmap;
        }
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.recycle();
        return copy;
    }
}
