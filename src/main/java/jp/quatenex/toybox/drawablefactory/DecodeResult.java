package jp.quatenex.toybox.drawablefactory;

import android.graphics.Bitmap;

/**
 * Holds the bitmap that a decode produced, or will produce; the static accessors accept null.
 */
public final class DecodeResult {
    private volatile Bitmap bitmap;

    private DecodeResult(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static DecodeResult create(Bitmap bitmap) {
        return new DecodeResult(bitmap);
    }

    public static Bitmap getBitmap(DecodeResult result) {
        return result == null ? null : result.bitmap;
    }

    public static void setBitmap(Bitmap bitmap, DecodeResult result) {
        if (result != null) {
            result.bitmap = bitmap;
        }
    }
}
