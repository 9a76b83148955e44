package jp.quatenex.line.barato.paidcall.activity;

/**
 * Restarts the second wave animation on the activity's secondWaveView.
 */
final class StartAnimationRunnable implements Runnable {

    final PaidCallActivity activity;

    StartAnimationRunnable(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.secondWaveView.startAnimation(activity.secondWaveAnimation);
    }
}
