package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Ends the sideways snap of my preview: both preview views get their final margins, and the
 * animator lets go of this listener.
 */
final class DragEndAnimatorListener extends AnimatorListenerAdapter {
    final VideoCallFragment owner;
    final ValueAnimator animator;
    final FrameLayout.LayoutParams targetParams;
    final FrameLayout.LayoutParams otherParams;
    final int gravity;
    final boolean offShowing;
    final int diff;
    final View targetView;
    final View otherView;
    final int targetDest;
    final int otherDest;

    DragEndAnimatorListener(VideoCallFragment owner, ValueAnimator animator, FrameLayout.LayoutParams targetParams,
            FrameLayout.LayoutParams otherParams, int gravity, boolean offShowing, int diff, View targetView,
            View otherView, int targetDest, int otherDest) {
        this.owner = owner;
        this.animator = animator;
        this.targetParams = targetParams;
        this.otherParams = otherParams;
        this.gravity = gravity;
        this.offShowing = offShowing;
        this.diff = diff;
        this.targetView = targetView;
        this.otherView = otherView;
        this.targetDest = targetDest;
        this.otherDest = otherDest;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        DragUpdateListener.setHorizontal(targetParams, gravity, targetDest);
        DragUpdateListener.setHorizontal(otherParams, gravity, otherDest);
        targetView.setLayoutParams(targetParams);
        otherView.setLayoutParams(otherParams);
        animator.removeListener(this);
    }
}
