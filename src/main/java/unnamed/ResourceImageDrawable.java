package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import jp.quatenex.toybox.drawablefactory.CachedDrawable;
import jp.quatenex.toybox.drawablefactory.LoadCallback;
import jp.quatenex.toybox.drawablefactory.ManagedDrawable;

/**
 * A loaded image that may have rounded corners and a fixed size. With roundAll false only the top
 * corners are rounded. A fixed size is a square of that many pixels, or with keepAspect the
 * image's longer side at that size.
 */
public class ResourceImageDrawable extends ManagedDrawable {

    private float cornerRadius;
    private boolean roundAll;
    private int size = -1;
    private boolean keepAspect;
    private final Path clip = new Path();

    public ResourceImageDrawable(Resources resources, CachedDrawable holder, LoadCallback callback) {
        super(resources, holder, callback);
    }

    public final void setCornerRadius(int radius, boolean roundAll) {
        this.cornerRadius = radius;
        this.roundAll = roundAll;
        updateClip(getBounds());
        invalidateSelf();
    }

    public final void applySize(int size, boolean keepAspect) {
        this.size = size;
        this.keepAspect = keepAspect;
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return fixedSide(super.getIntrinsicWidth(), super.getIntrinsicHeight());
    }

    @Override
    public int getIntrinsicHeight() {
        return fixedSide(super.getIntrinsicHeight(), super.getIntrinsicWidth());
    }

    private int fixedSide(int side, int other) {
        if (size < 0) {
            return side;
        }
        if (!keepAspect || side <= 0 || other <= 0 || side >= other) {
            return size;
        }
        return Math.round(size * (float) side / other);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateClip(bounds);
    }

    private void updateClip(Rect bounds) {
        clip.reset();
        float r = cornerRadius;
        float bottom = roundAll ? r : 0f;
        clip.addRoundRect(new RectF(bounds), new float[] {r, r, r, r, bottom, bottom, bottom, bottom}, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        if (cornerRadius <= 0f) {
            super.draw(canvas);
            return;
        }
        int saved = canvas.save();
        canvas.clipPath(clip);
        super.draw(canvas);
        canvas.restoreToCount(saved);
    }
}
