package jp.quatenex.toybox.drawablefactory;

import android.graphics.Bitmap;

/**
 * A decoded bitmap as the image loaders pass it on.
 */
public final class BitmapWrapper {
    private final Bitmap bitmap;

    private BitmapWrapper(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * A failed decode (null) stays null.
     */
    public static BitmapWrapper wrap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapWrapper(bitmap);
    }

    public static Bitmap getBitmap(BitmapWrapper wrapper) {
        return wrapper == null ? null : wrapper.bitmap;
    }

    public boolean isRecycled() {
        return bitmap.isRecycled();
    }

    public void recycle() {
        bitmap.recycle();
    }
}
