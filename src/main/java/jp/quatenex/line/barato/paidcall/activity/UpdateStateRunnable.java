package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;
import android.view.WindowManager;

/**
 * Applies a proximity report (event 103, a Boolean: near or not) on the UI thread: near covers the
 * screen with the blind view and hides the status bar, far takes both back.
 */
final class UpdateStateRunnable implements Runnable {
    final PaidCallActivity activity;
    final Object state;

    UpdateStateRunnable(PaidCallActivity activity, Object state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void run() {
        boolean near = Boolean.TRUE.equals(state);
        activity.blindView.setVisibility(near ? View.VISIBLE : View.GONE);
        activity.blindView.setClickable(near);
        activity.getWindow().setFlags(near ? WindowManager.LayoutParams.FLAG_FULLSCREEN : 0,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
