package jp.quatenex.line.barato.freecall.view;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves the own video horizontally while it snaps to its corner: the animated value is the
 * margin from the left or right edge, whichever the final gravity names. The other view of the
 * pair follows, offset by marginDelta.
 */
final class ScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VoipVideoFragment fragment;
    final int finalGravity;
    final FrameLayout.LayoutParams targetLP;
    final boolean isOffVisible;
    final FrameLayout.LayoutParams childLP;
    final int marginDelta;
    final View target;
    final View child;

    ScaleUpdateListener(VoipVideoFragment fragment, int finalGravity, FrameLayout.LayoutParams targetLP,
            boolean isOffVisible, FrameLayout.LayoutParams childLP, int marginDelta, View target, View child) {
        this.fragment = fragment;
        this.finalGravity = finalGravity;
        this.targetLP = targetLP;
        this.isOffVisible = isOffVisible;
        this.childLP = childLP;
        this.marginDelta = marginDelta;
        this.target = target;
        this.child = child;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int value = ((Integer) animation.getAnimatedValue()).intValue();
        setHorizontal(targetLP, value);
        setHorizontal(childLP, value + marginDelta);
        target.setLayoutParams(targetLP);
        child.setLayoutParams(childLP);
    }

    private void setHorizontal(FrameLayout.LayoutParams lp, int margin) {
        lp.gravity = finalGravity;
        if ((finalGravity & Gravity.LEFT) == Gravity.LEFT) {
            lp.leftMargin = margin;
            lp.rightMargin = 0;
        } else {
            lp.rightMargin = margin;
            lp.leftMargin = 0;
        }
    }
}
