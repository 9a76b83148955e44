/*
 * Shows the blind view and switches the window between full screen and forced non-full-screen
 * according to a Boolean flag.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.view.WindowManager;

final class ScreenFlagRunnable implements Runnable {

    final PaidCallActivity activity;

    /**
     * run casts this to Boolean, so it must hold one: another type throws ClassCastException, and
     * null throws on unboxing.
     */
    final Object fullScreenFlag;

    ScreenFlagRunnable(PaidCallActivity activity, Object fullScreenFlag) {
        this.activity = activity;
        this.fullScreenFlag = fullScreenFlag;
    }

    @Override
    public final void run() {
        activity.blindView.setVisibility(View.VISIBLE);
        // When true, the view takes clicks with its animation cleared; when false, a fade-out
        // starts and the view stops taking clicks.
        if ((Boolean) fullScreenFlag) {
            activity.blindView.setClickable(true);
            activity.blindView.clearAnimation();
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.blindView.startAnimation(activity.fadeOutAnimation);
            activity.blindView.setClickable(false);
            // The mask is FLAG_FULLSCREEN and the value FORCE_NOT_FULLSCREEN, so the full-screen
            // bit is cleared while the force flag is set.
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
