/*
 * Chains the ringing animation: each start posts SlideDelayRunnable to run 500 ms later, and each
 * end restarts the first circle animation while the activity is still ringing.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.animation.Animation;

final class SlideAnimationListener implements Animation.AnimationListener {
    final PaidCallActivity activity;

    public SlideAnimationListener(PaidCallActivity paidCallActivity) {
        activity = paidCallActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Once isRinging is false, the chain stops here.
        if(activity.isRinging) {
            activity.circleImage1.startAnimation(activity.circleAnimation1);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.handler.postDelayed(new SlideDelayRunnable(this), (long)500);
    }
}
