/*
 * Base drawable that keeps the shader, matrix, rectangles and paint for subclasses and draws
 * nothing itself. Alpha and color filter go straight to the paint, so a subclass must create paint
 * before either is called.
 */
package jp.quatenex.line.barato.customview.thumbnail;

import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Bitmap 으로 draw 를 그리는 shader 베이스 drawable.
 */
public class ShaderBaseDrawable extends Drawable {

    protected BitmapShader shader;
    protected Matrix shaderMatrix = new Matrix();
    protected RectF srcRect;
    /**
     * Static, so one rectangle is shared by every instance and overwritten on each draw.
     */
    protected static RectF dstRect = new RectF();
    protected Paint paint;

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
