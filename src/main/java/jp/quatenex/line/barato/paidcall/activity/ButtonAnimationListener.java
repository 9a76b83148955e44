package jp.quatenex.line.barato.paidcall.activity;

import android.view.animation.Animation;

/**
 * Chains the wave animations. It restarts circleImage1 at each end while ringing, and starts the
 * second wave 500 ms after each start.
 */
final class ButtonAnimationListener implements Animation.AnimationListener {

    final PaidCallActivity activity;

    public ButtonAnimationListener(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (activity.isRinging) {
            activity.circleImage1.startAnimation(activity.circleAnimation1);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.handler.postDelayed(new StartAnimationDelayedRunnable(this), 500L);
    }
}
