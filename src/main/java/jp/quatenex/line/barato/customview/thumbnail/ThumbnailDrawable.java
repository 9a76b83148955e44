package jp.quatenex.line.barato.customview.thumbnail;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * A thumbnail that fills its bounds: the image is scaled to cover them and its middle is shown.
 */
public final class ThumbnailDrawable extends ManagedDrawable {

    public ThumbnailDrawable(Resources resources, CachedDrawable holder, LoadCallback callback) {
        super(resources, holder, callback);
    }

    /** A thumbnail of a bitmap at hand. */
    public ThumbnailDrawable(Bitmap bitmap) {
        super(Resources.getSystem(), null, null);
        setDefaultBitmap(bitmap);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int w = getIntrinsicWidth();
        int h = getIntrinsicHeight();
        if (w <= 0 || h <= 0 || bounds.isEmpty()) {
            super.draw(canvas);
            return;
        }
        float scale = Math.max(bounds.width() / (float) w, bounds.height() / (float) h);
        int saved = canvas.save();
        canvas.clipRect(bounds);
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        canvas.scale(scale * w / bounds.width(), scale * h / bounds.height());
        canvas.translate(-bounds.exactCenterX(), -bounds.exactCenterY());
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
