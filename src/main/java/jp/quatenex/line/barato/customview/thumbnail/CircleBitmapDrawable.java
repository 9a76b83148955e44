/*
 * Paints a circle inscribed in the drawable's bounds. With a bitmap, a clamped BitmapShader fills
 * the circle with the bitmap's centered square, scaled onto the centered square of the bounds. The
 * no-argument constructor leaves shader and srcRect null, so the paint's translucent black fills
 * the circle instead. centerCropRect derives both squares, and draw rebuilds the shader matrix on
 * every call in the shared dstRect.
 */
package jp.quatenex.line.barato.customview.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Circle 형태의 drawable
 *
 */
public final class CircleBitmapDrawable extends ShaderBaseDrawable {

    /** 기본생성자 */
    public CircleBitmapDrawable() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColor(Color.argb(46, 0, 0, 0)); //0x2E000000
    }

    public CircleBitmapDrawable(Bitmap bitmap) {
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        srcRect = new RectF();
        // A 300x200 bitmap gives srcRect (50, 0, 250, 200), its centered 200x200 square.
        centerCropRect(bitmap.getWidth(),bitmap.getHeight(),srcRect);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setShader(shader);
    }

    @Override
    public void draw(Canvas canvas) {

        final int width = getBounds().width();
        final int height = getBounds().height();

        if(shader != null) {
            dstRect.right = width;
            dstRect.bottom = height;

            centerCropRect(width,height,dstRect);
            // FILL between two squares scales evenly. For 100x60 bounds dstRect becomes (20, 0,
            // 80, 60), which just encloses the circle of center (50, 30) and radius 30 drawn
            // below.
            shaderMatrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.FILL);
            shader.setLocalMatrix(shaderMatrix);
        }

        // 항상 그린다 shader null 로 그리면 검은색으로.
        canvas.drawCircle(width / 2.0f , height / 2.0f, Math.min(width, height) / 2.0f, paint);

    }

    /** Center-Crop 된 Square 형의 Source */
    private static void centerCropRect(int srcWidth, int srcHeight, RectF srcRect) {
        float left = 0.0f;
        float top = 0.0f;
        float right = srcWidth;
        float bottom = srcHeight;
        // A zero side gives an empty rectangle, since float division yields 0, Infinity or NaN
        // here rather than throwing, and each path collapses one axis.
        float ratio = right / bottom;

        if (ratio > 1.0f) {
            // Landscape Bitmap
            float variation = (right - bottom) * 0.5f;
            left += variation;
            right -= variation;
        } else if (ratio < 1.0f) {
            // Portrait Bitmap
            float variation = (bottom - right) * 0.5f;
            top += variation;
            bottom -= variation;
        }

        srcRect.set(left, top, right, bottom);
    }
}
