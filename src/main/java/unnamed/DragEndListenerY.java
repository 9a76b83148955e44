package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The vertical half of DragEndAnimatorListener: final top or bottom margins for both preview
 * views, then the animator lets go of this listener.
 */
final class DragEndListenerY extends AnimatorListenerAdapter {
    final VideoCallFragment owner;
    final ValueAnimator animator;
    final FrameLayout.LayoutParams targetParams;
    final int gravity;
    final boolean offShowing;
    final FrameLayout.LayoutParams otherParams;
    final int diff;
    final View targetView;
    final View otherView;
    final int targetDest;
    final int otherDest;

    DragEndListenerY(VideoCallFragment owner, ValueAnimator animator, FrameLayout.LayoutParams targetParams, int gravity,
            boolean offShowing, FrameLayout.LayoutParams otherParams, int diff, View targetView, View otherView,
            int targetDest, int otherDest) {
        this.owner = owner;
        this.animator = animator;
        this.targetParams = targetParams;
        this.gravity = gravity;
        this.offShowing = offShowing;
        this.otherParams = otherParams;
        this.diff = diff;
        this.targetView = targetView;
        this.otherView = otherView;
        this.targetDest = targetDest;
        this.otherDest = otherDest;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        DragUpdateListenerY.setVertical(targetParams, gravity, targetDest);
        DragUpdateListenerY.setVertical(otherParams, gravity, otherDest);
        targetView.setLayoutParams(targetParams);
        otherView.setLayoutParams(otherParams);
        animator.removeListener(this);
    }
}
