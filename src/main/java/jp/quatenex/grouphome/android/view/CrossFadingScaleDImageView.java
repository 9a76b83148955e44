package jp.quatenex.grouphome.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;

import jp.quatenex.toybox.drawablefactory.DImageView;

/**
 * The home cover image. A new image cross-fades over the one it replaces, an overlay drawable is
 * drawn on top, and the list reports how far the cover is scrolled away to the height listener.
 */
public class CrossFadingScaleDImageView extends DImageView {
    private static final long FADE_DURATION = 300L;

    private Drawable previousDrawable;
    private Drawable overlayDrawable;
    private long fadeStart = -1L;
    private OnScrollOffsetListener heightListener;

    public CrossFadingScaleDImageView(Context context) {
        this(context, null);
    }

    public CrossFadingScaleDImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Drawable current = getDrawable();
        if (current != drawable) {
            previousDrawable = current;
        }
        super.setImageDrawable(drawable);
    }

    /** Fades the shown image in over the one it replaced. */
    public void startCrossFade() {
        if (previousDrawable != null) {
            fadeStart = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    public void setOverlayDrawable(Drawable drawable) {
        overlayDrawable = drawable;
        invalidate();
    }

    public void setOnChangeHeightListener(OnScrollOffsetListener listener) {
        heightListener = listener;
    }

    /** Called by the list as the cover scrolls: offsetY of the cover's maxOffsetY is hidden. */
    public void setScrollOffset(int maxOffsetY, int offsetY) {
        if (heightListener != null && maxOffsetY > 0) {
            heightListener.onScroll(maxOffsetY, Math.max(0, Math.min(offsetY, maxOffsetY)));
        }
    }

    /** 0 is transparent, 1 opaque. */
    public void setAlphaValue(float alpha) {
        setAlpha(Math.max(0f, Math.min(alpha, 1f)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float progress = 1f;
        if (fadeStart >= 0L) {
            progress = Math.min(1f, (SystemClock.uptimeMillis() - fadeStart) / (float) FADE_DURATION);
            if (progress >= 1f) {
                fadeStart = -1L;
                previousDrawable = null;
            }
        }
        if (progress < 1f && previousDrawable != null) {
            previousDrawable.setBounds(0, 0, getWidth(), getHeight());
            previousDrawable.setAlpha((int) (255 * (1f - progress)));
            previousDrawable.draw(canvas);
            previousDrawable.setAlpha(255);
            Drawable current = getDrawable();
            if (current != null) {
                current.setAlpha((int) (255 * progress));
            }
            super.onDraw(canvas);
            if (current != null) {
                current.setAlpha(255);
            }
            invalidate();
        } else {
            super.onDraw(canvas);
        }
        if (overlayDrawable != null) {
            overlayDrawable.setBounds(0, 0, getWidth(), getHeight());
            overlayDrawable.draw(canvas);
        }
    }
}
