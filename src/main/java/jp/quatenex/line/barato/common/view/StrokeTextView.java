/*
 * A TextView that can outline its text: when the textStroke attribute is true, onDraw first draws
 * the text as a stroke in the stroke color, then draws it again filled in the normal colors on
 * top. The stroke settings come only from XML, so the code-only constructor leaves the stroke off.
 */
package jp.quatenex.line.barato.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;
import jp.quatenex.line.barato.ResourceIds;


/**
 * 文字列の周囲にストロークを持つ文字列を表示する場合のTextViewです。
 *
 */
public class StrokeTextView extends TextView {

    private boolean   strokeEnabled = false;
    private float     strokeWidth   = 0.0f;
    private int       strokeColor;

    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readStrokeAttributes(context, attrs);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStrokeAttributes(context, attrs);
    }

    public StrokeTextView(Context context) {
        super(context);
    }
    
    private void readStrokeAttributes(Context context, AttributeSet attrs) {
        final TypedArray styledAttributes =
                context.obtainStyledAttributes(attrs, ResourceIds.StrockTextView);
        strokeEnabled = styledAttributes.getBoolean(
                ResourceIds.StrockTextView_textStroke, false);
        // Whole pixels from the dimension, 0 when unset; white is the default stroke color.
        strokeWidth = styledAttributes.getDimensionPixelSize(
               ResourceIds.StrockTextView_textStrokeWidth, 0);
        strokeColor = styledAttributes.getColor(
                ResourceIds.StrockTextView_textStrokeColor, Color.WHITE);
        styledAttributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeEnabled) {
            // The full color list is saved so the fill pass restores the per-state colors, not
            // just the current one.
            final ColorStateList restoreState = getTextColors();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);
            super.onDraw(canvas);
            // The style goes back to FILL before the second pass; the leftover stroke width has no
            // effect on fills.
            getPaint().setStyle(Paint.Style.FILL);
            setTextColor(restoreState);
        }
        super.onDraw(canvas);
    }
}
