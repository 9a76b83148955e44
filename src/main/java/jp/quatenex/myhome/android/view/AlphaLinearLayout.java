package jp.quatenex.myhome.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

/**
 * A layout whose opacity follows the list (the new-post banner fades while the list is pulled)
 * and that can fade itself in.
 */
public class AlphaLinearLayout extends LinearLayout {

    public AlphaLinearLayout(Context context) {
        super(context);
    }

    public AlphaLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 0 is transparent, 1 opaque. */
    public void setAlphaValue(float alpha) {
        setAlpha(Math.max(0f, Math.min(alpha, 1f)));
    }

    /** Fades in from transparent to the current opacity over duration ms. */
    public void startAlphaAnimation(long duration) {
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(duration);
        fade.setFillAfter(false);
        startAnimation(fade);
    }
}
