/*
 * Steps the text size by 3 sp so the measured text fits the view's inner width whenever setText
 * changes the text length. The size stays roughly between minTextSize and maxTextSize. setText
 * compares the new length with mLastTextLength to choose a direction. resizeText then reads the
 * current size in sp and alternates setTextSize with measureTextWidth. That helper reuses one
 * Paint and the textBounds Rect.
 */
package jp.quatenex.line.barato.paidcall.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.TextView;

public class AutoResizeEditText extends EditText {
    /**
     * Both limits are in sp, because setTextSize(int) below uses the platform default unit of
     * scaled pixels.
     */
    private int maxTextSize = 36;
    private int minTextSize = 21;
    private Paint paint;
    private Rect textBounds = new Rect();
    private DisplayMetrics metrics;
    private int mLastTextLength;

    public AutoResizeEditText(Context context) {
        super(context);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxTextSize(int maxTextSize) {
        this.maxTextSize = maxTextSize;
    }

    public void setMinTextSize(int minTextSize) {
        this.minTextSize = minTextSize;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        int newLength = getText().toString().length();
        // The superclass constructor can call setText before this class's field initializers run,
        // so textBounds may still be null here. An equal length skips resizing even if the
        // characters changed.
        if (textBounds != null && newLength != mLastTextLength) {
            // Longer text shrinks the size (mode 0) and shorter text grows it (mode 1).
            if (newLength > mLastTextLength) {
                resizeText(0);
            } else {
                resizeText(1);
            }
            mLastTextLength = newLength;
        }
    }

    private void resizeText(int typeChanged) {
        if (metrics == null) {
            metrics = this.getContext().getResources().getDisplayMetrics();
        }
        float density = metrics.scaledDensity;
        // getTextSize is in pixels, so dividing by scaledDensity gives sp, truncated; for example
        // 72 px at 2.0 gives 36.
        int textSize = (int) (getTextSize() / density);
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();

        int textWidth = measureTextWidth();

        // Shrinks until the text is narrower than the available width or the size is no longer
        // above minTextSize; from 36 with minimum 21 that is at most 33, 30, 27, 24, 21.
        if (typeChanged == 0) {
            if (textSize > minTextSize) {
                do {
                    if (textWidth < availableWidth) {
                        return;
                    }

                    textSize = textSize - 3;
                    setTextSize(textSize);
                    textWidth = measureTextWidth();
                } while (textSize > minTextSize);
                setTextSize(textSize);
            }
        } else {
            // Grows while the text is still narrower, clamping to maxTextSize once a step reaches
            // it.
            if (textSize < maxTextSize) {
                do {
                    if (textWidth >= availableWidth) {
                        break;
                    }

                    textSize = textSize + 3;
                    setTextSize(textSize);
                    textWidth = measureTextWidth();

                    if (textSize >= maxTextSize) {
                        setTextSize(maxTextSize);
                        break;
                    }
                } while (true);

                // If the last growth step made the text overflow, one step of 3 sp is taken back.
                if (textSize > minTextSize && textWidth >= availableWidth) {
                    textSize = textSize - 3;
                    setTextSize(textSize);
                }
            }
        }
    }

    private int measureTextWidth() {
        if (paint == null) {
            paint = getPaint();
        }
        // Bounds cover the whole current text, in pixels, the same unit as availableWidth.
        paint.getTextBounds(getText().toString(), 0, getText().toString().length(), textBounds);
        return textBounds.width();
    }
}
