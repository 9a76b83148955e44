package jp.quatenex.gallery.android.view;

import android.content.Context;
import android.util.AttributeSet;

import jp.quatenex.toybox.drawablefactory.DImageView;

/**
 * The thumbnail a photo page shows while the full photo is fetched, laid out at the full photo's
 * proportions (its original width and height) so the photo replaces it without a jump.
 */
public class ZoomThumbImageView extends DImageView {

    private int originalWidth;
    private int originalHeight;

    public ZoomThumbImageView(Context context) {
        super(context);
    }

    public ZoomThumbImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalWidth(int width) {
        originalWidth = width;
        requestLayout();
    }

    public void setOriginalHeight(int height) {
        originalHeight = height;
        requestLayout();
    }

    /** Fits the original proportions into the space given; unknown sizes take the space as is. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (originalWidth <= 0 || originalHeight <= 0 || width <= 0 || height <= 0) {
            return;
        }
        if ((long) width * originalHeight > (long) height * originalWidth) {
            width = (int) ((long) height * originalWidth / originalHeight);
        } else {
            height = (int) ((long) width * originalHeight / originalWidth);
        }
        setMeasuredDimension(width, height);
    }
}
