package jp.quatenex.line.barato.paidcall.activity;

/**
 * Starts the second circle 500 ms after the first, so the two waves run out of step. Nothing
 * starts once the call stopped ringing.
 */
final class SlideDelayRunnable implements Runnable {
    final SlideAnimationListener listener;

    SlideDelayRunnable(SlideAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        PaidCallActivity activity = listener.activity;
        if (activity.isRinging) {
            activity.circleImage2.startAnimation(activity.circleAnimation2);
        }
    }
}
