package jp.quatenex.line.barato.common.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * An image that fits the view and can be zoomed with two fingers, a double tap or zoomIn and
 * zoomOut, and panned while zoomed. A viewer turns the page only when the image shows its edge on
 * that side (isPastLeftEdge, isPastRightEdge).
 */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float STEP = 1.5f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnSingleTapConfirmedListener singleTapListener;
    private TapUpListener tapUpListener;
    private LayoutChangeListener layoutChangeListener;
    private View.OnLongClickListener longPressListener;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    zoomMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    resetZoom();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (singleTapListener != null) {
                    singleTapListener.onSingleTapConfirmed();
                }
                if (tapUpListener != null) {
                    tapUpListener.onTap();
                }
                return performClick();
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longPressListener != null) {
                    longPressListener.onLongClick(ZoomImageView.this);
                }
            }
        });
    }

    public void setOnSingleTapConfirmedListener(OnSingleTapConfirmedListener listener) {
        singleTapListener = listener;
    }

    /** Hears taps, and whether the image is zoomed in each time that changes. */
    public void setOnTapUpListener(TapUpListener listener) {
        tapUpListener = listener;
    }

    public void setOnLayoutChangeListener(LayoutChangeListener listener) {
        layoutChangeListener = listener;
    }

    public void setLongPressCheckListener(View.OnLongClickListener listener) {
        longPressListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomMatrix != null) {
            // null only while ImageView's constructor sets the src drawable
            fit();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            fit();
        }
        if (layoutChangeListener != null) {
            layoutChangeListener.onLayoutChanged(changed, left, top, right, bottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public void resetZoom() {
        boolean wasZoomed = getScale() > 1f;
        zoomMatrix.reset();
        apply();
        if (wasZoomed && tapUpListener != null) {
            tapUpListener.onZoomToggled(false);
        }
    }

    public void zoomIn() {
        zoomBy(STEP, getWidth() / 2f, getHeight() / 2f);
    }

    public void zoomOut() {
        zoomBy(1f / STEP, getWidth() / 2f, getHeight() / 2f);
    }

    /** The zoom over the fitted size; 1 while not zoomed. */
    public float getScale() {
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** The image shows its left edge, so a swipe to the right may turn the page. */
    public boolean isPastLeftEdge() {
        RectF rect = getImageRect();
        return rect == null || rect.left >= -1f;
    }

    public boolean isPastRightEdge() {
        RectF rect = getImageRect();
        return rect == null || rect.right <= getWidth() + 1f;
    }

    public boolean canScrollLeft() {
        return isPastLeftEdge();
    }

    public boolean canScrollRight() {
        return isPastRightEdge();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        boolean wasZoomed = getScale() > 1f;
        float scale = getScale() * factor;
        if (scale < 1f) {
            factor = 1f / getScale();
        } else if (scale > MAX_SCALE) {
            factor = MAX_SCALE / getScale();
        }
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        apply();
        boolean zoomed = getScale() > 1f;
        if (zoomed != wasZoomed && tapUpListener != null) {
            tapUpListener.onZoomToggled(zoomed);
        }
    }

    /** Fits the whole image into the view, centred, and forgets the zoom. */
    private void fit() {
        Drawable drawable = getDrawable();
        boolean wasZoomed = getScale() > 1f;
        baseMatrix.reset();
        zoomMatrix.reset();
        if (drawable != null && getWidth() > 0 && getHeight() > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        apply();
        if (wasZoomed && tapUpListener != null) {
            tapUpListener.onZoomToggled(false);
        }
    }

    /** Keeps a zoomed image over the view, without gaps at edges it could cover. */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = getImageRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2f - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2f - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
        }
        setImageMatrix(drawMatrix);
    }

    private RectF getImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }
}
