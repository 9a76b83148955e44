package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

/**
 * Shows or hides the end-call buttons of the call and keypad layouts, on the UI thread.
 */
final class SetCallEndVisibleRunnable implements Runnable {
    final PaidCallActivity activity;
    final boolean visible;

    SetCallEndVisibleRunnable(PaidCallActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        int visibility = visible ? View.VISIBLE : View.INVISIBLE;
        activity.endText.setVisibility(visibility);
        activity.keypadEndText.setVisibility(visibility);
    }
}
