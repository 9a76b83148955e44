package unnamed;

import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The vertical half of DragUpdateListener: moves my preview to each animated value, from the top
 * or bottom edge as the new gravity says, with the other preview view following.
 */
final class DragUpdateListenerY implements ValueAnimator.AnimatorUpdateListener {
    final VideoCallFragment owner;
    final int gravity;
    final FrameLayout.LayoutParams targetParams;
    final boolean offShowing;
    final FrameLayout.LayoutParams otherParams;
    final int diff;
    final View targetView;
    final View otherView;

    DragUpdateListenerY(VideoCallFragment owner, int gravity, FrameLayout.LayoutParams targetParams, boolean offShowing,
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
        setVertical(targetParams, gravity, margin);
        setVertical(otherParams, gravity, margin + diff);
        targetView.setLayoutParams(targetParams);
        otherView.setLayoutParams(otherParams);
    }

    static void setVertical(FrameLayout.LayoutParams params, int gravity, int margin) {
        params.gravity = gravity;
        boolean top = (gravity & Gravity.TOP) == Gravity.TOP;
        params.topMargin = top ? margin : 0;
        params.bottomMargin = top ? 0 : margin;
    }
}
