package jp.quatenex.myhome.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A LinearLayout that draws a drawable over its children, such as a frame. The foreground fills
 * the whole view, or only the area inside the padding when that is enabled.
 */
public class FgLinearLayout extends LinearLayout {

    private Drawable foreground;
    private boolean paddingInForeground;

    public FgLinearLayout(Context context) {
        super(context);
    }

    public FgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnablePaddingInForeground(boolean enable) {
        paddingInForeground = enable;
        updateForegroundBounds();
        invalidate();
    }

    public void setForegroundResource(int resId) {
        setForegroundDrawable(getContext().getResources().getDrawable(resId));
    }

    public void setForegroundDrawable(Drawable drawable) {
        if (foreground == drawable) {
            return;
        }
        if (foreground != null) {
            foreground.setCallback(null);
            unscheduleDrawable(foreground);
        }
        foreground = drawable;
        setWillNotDraw(drawable == null && getBackground() == null);
        if (drawable != null) {
            drawable.setCallback(this);
            if (drawable.isStateful()) {
                drawable.setState(getDrawableState());
            }
            updateForegroundBounds();
        }
        invalidate();
    }

    private void updateForegroundBounds() {
        if (foreground == null) {
            return;
        }
        if (paddingInForeground) {
            foreground.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
        } else {
            foreground.setBounds(0, 0, getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateForegroundBounds();
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == foreground;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(getDrawableState());
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (foreground != null) {
            foreground.draw(canvas);
        }
    }
}
