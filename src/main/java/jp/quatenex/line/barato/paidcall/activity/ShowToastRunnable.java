package jp.quatenex.line.barato.paidcall.activity;

import android.widget.Toast;

/**
 * Shows a call event's message as a short toast.
 */
final class ShowToastRunnable implements Runnable {
    final PaidCallActivity activity;
    final String message;

    ShowToastRunnable(PaidCallActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
