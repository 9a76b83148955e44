package unnamed;

import android.graphics.Rect;

import java.util.List;

/**
 * The plan of one resize: the part of the source image that is kept and the scale it is drawn at.
 */
public final class ResizeParams {
    private final int sourceWidth;
    private final int sourceHeight;
    private final Rect crop;
    private float scale = 1f;

    private ResizeParams(int sourceWidth, int sourceHeight) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.crop = new Rect(0, 0, sourceWidth, sourceHeight);
    }

    /** The plan for an image of the given size, with the rules applied in order. */
    public static ResizeParams create(List<ResizeOption> options, int width, int height) {
        ResizeParams params = new ResizeParams(width, height);
        if (width > 0 && height > 0 && options != null) {
            for (ResizeOption option : options) {
                option.apply(params);
            }
        }
        return params;
    }

    public final float getScale() {
        return scale;
    }

    final void setScale(float scale) {
        this.scale = scale;
    }

    public final Rect getCrop() {
        return crop;
    }

    final int getCropLeft() {
        return crop.left;
    }

    final int getCropWidth() {
        return crop.width();
    }

    final int getCropHeight() {
        return crop.height();
    }

    final void crop(int left, int width) {
        crop.set(left, crop.top, left + width, crop.bottom);
    }

    /** Nothing is cut or scaled: the source can be used as it is. */
    public final boolean isIdentity() {
        return scale == 1f && crop.width() == sourceWidth && crop.height() == sourceHeight;
    }
}
