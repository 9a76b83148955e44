package jp.quatenex.line.barato.paidcall.activity;

/**
 * Restarts the second wave animation on the activity's circleImage2.
 */
final class StartAnimationRunnable implements Runnable {

    final PaidCallActivity activity;

    StartAnimationRunnable(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.circleImage2.startAnimation(activity.circleAnimation2);
    }
}
