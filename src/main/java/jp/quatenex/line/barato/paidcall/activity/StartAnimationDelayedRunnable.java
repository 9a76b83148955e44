/*
 * Posted 500 ms after the first wave animation starts; it starts the second wave animation on
 * circleImage2.
 */
package jp.quatenex.line.barato.paidcall.activity;

final class StartAnimationDelayedRunnable implements Runnable {

    final ButtonAnimationListener animationListener;

    StartAnimationDelayedRunnable(ButtonAnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    @Override
    public final void run() {
        animationListener.activity.circleImage2.startAnimation(animationListener.activity.circleAnimation2);
    }
}
