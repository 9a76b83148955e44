package unnamed;

import android.graphics.Bitmap;

/**
 * Frees a bitmap that the native decoder made once the drawable that shows it lets go of it; its
 * pixels live outside the Java heap, so nothing else would free them in time.
 */
public final class NativeBitmapReleaser implements jp.quatenex.toybox.drawablefactory.BitmapWrapper.Releaser {

    @Override
    public final void release(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
