package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

/**
 * Carries out a resize plan on a bitmap. The source is returned as it is when the plan changes
 * nothing; otherwise a new bitmap is made and the source is left to the caller.
 */
public final class BitmapResizer {
    private BitmapResizer() {
    }

    public static Bitmap resize(Bitmap source, ResizeParams params) {
        if (source == null || params.isIdentity()) {
            return source;
        }
        Rect crop = params.getCrop();
        Matrix matrix = new Matrix();
        matrix.setScale(params.getScale(), params.getScale());
        return Bitmap.createBitmap(source, crop.left, crop.top, crop.width(), crop.height(), matrix, true);
    }
}
