package jp.quatenex.line.barato.freecall.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Ends the vertical part of the own video's snap to a corner: both views of the pair get the final
 * gravity and the corner margins (marginX from the side edge, marginY from the top or bottom,
 * the other view offset by marginDelta on this axis), and the animator lets go of its listeners.
 * A cancelled snap stays where it stopped.
 */
final class MoveEndListener extends AnimatorListenerAdapter {
    final VoipVideoFragment fragment;
    final ValueAnimator animator;
    final FrameLayout.LayoutParams targetLP;
    final FrameLayout.LayoutParams childLP;
    final int finalGravity;
    final boolean isOffVisible;
    final int marginDelta;
    final View target;
    final View child;
    final int marginX;
    final int marginY;
    private boolean cancelled;

    MoveEndListener(VoipVideoFragment fragment, ValueAnimator animator, FrameLayout.LayoutParams targetLP,
            int finalGravity, boolean isOffVisible, FrameLayout.LayoutParams childLP, int marginDelta, View target,
            View child, int marginX, int marginY) {
        this.fragment = fragment;
        this.animator = animator;
        this.targetLP = targetLP;
        this.childLP = childLP;
        this.finalGravity = finalGravity;
        this.isOffVisible = isOffVisible;
        this.marginDelta = marginDelta;
        this.target = target;
        this.child = child;
        this.marginX = marginX;
        this.marginY = marginY;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
        if (cancelled) {
            return;
        }
        place(targetLP, 0);
        place(childLP, marginDelta);
        target.setLayoutParams(targetLP);
        child.setLayoutParams(childLP);
    }

    private void place(FrameLayout.LayoutParams lp, int delta) {
        lp.gravity = finalGravity;
        lp.leftMargin = 0;
        lp.rightMargin = 0;
        lp.topMargin = 0;
        lp.bottomMargin = 0;
        int x = marginX;
        int y = marginY + delta;
        if ((finalGravity & Gravity.LEFT) == Gravity.LEFT) {
            lp.leftMargin = x;
        } else {
            lp.rightMargin = x;
        }
        if ((finalGravity & Gravity.TOP) == Gravity.TOP) {
            lp.topMargin = y;
        } else {
            lp.bottomMargin = y;
        }
    }
}
