package jp.quatenex.line.barato.paidcall.activity;

/**
 * Shows a call status such as "calling" where the duration goes once the call connects, in the
 * call and keypad layouts.
 */
final class ShowMessageRunnable implements Runnable {
    final PaidCallActivity activity;
    final String message;

    ShowMessageRunnable(PaidCallActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        activity.durationText.setText(message);
        activity.keypadDurationText.setText(message);
    }
}
