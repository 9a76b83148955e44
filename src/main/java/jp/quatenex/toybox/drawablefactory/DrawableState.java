package jp.quatenex.toybox.drawablefactory;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * What a ManagedDrawable draws: the loaded image in holder, else the default bitmap or drawable,
 * at width by height.
 */
final class DrawableState {

	CachedDrawable holder;
	Bitmap bitmap;
	Drawable drawable;
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
	int width = -1;
	int height = -1;
	Shader.TileMode tileModeX;
	Shader.TileMode tileModeY;

	DrawableState(CachedDrawable holder) {
		this.holder = holder;
	}
}
