package jp.quatenex.toybox.decoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A bitmap produced by the toybox decoder, drawn by the drawable renderer.
 */
public class NBitmap {

    /** The pixel formats the decoder produces. */
    public enum NConfig {
        RGB_565,
        ARGB_8888
    }

    protected final Bitmap bitmap;

    public NBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    public int getByteCount() {
        return bitmap.getByteCount();
    }

    public boolean isRecycled() {
        return bitmap.isRecycled();
    }

    /**
     * Draws the src part (all of it when null) scaled into dst.
     */
    public void draw(Canvas canvas, Rect src, Rect dst, Paint paint) {
        canvas.drawBitmap(bitmap, src, dst, paint);
    }
}
