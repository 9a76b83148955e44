package unnamed;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Moves my preview sideways to each animated value while it snaps to a corner, measured from the
 * left or right edge as the new gravity says. The other preview view follows at its own offset.
 */
final class DragUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VideoCallFragment owner;
    final int gravity;
    final FrameLayout.LayoutParams targetParams;
    final boolean offShowing;
    final FrameLayout.LayoutParams otherParams;
    final int diff;
    final View targetView;
    final View otherView;

    DragUpdateListener(VideoCallFragment owner, int gravity, FrameLayout.LayoutParams targetParams, boolean offShowing,
            FrameLayout.LayoutParams otherParams, int diff, View targetView, View otherView) {
        this.owner = owner;
        this.gravity = gravity;
        this.targetParams = targetParams;
        this.offShowing = offShowing;
        this.otherParams = otherParams;
        this.diff = diff;
        this.targetView = targetView;
        this.otherView = otherView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int margin = ((Integer) animation.getAnimatedValue()).intValue();
        setHorizontal(targetParams, gravity, margin);
        setHorizontal(otherParams, gravity, margin + diff);
        targetView.setLayoutParams(targetParams);
        otherView.setLayoutParams(otherParams);
    }

    static void setHorizontal(FrameLayout.LayoutParams params, int gravity, int margin) {
        params.gravity = gravity;
        boolean left = (gravity & Gravity.LEFT) == Gravity.LEFT;
        params.leftMargin = left ? margin : 0;
        params.rightMargin = left ? 0 : margin;
    }
}
