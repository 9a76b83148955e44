/*
 * Runnable that writes one fixed string into both the in-call and keypad duration labels, so the
 * two views show the same text.
 */
package jp.quatenex.line.barato.paidcall.activity;

final class ActivityTextUpdater implements Runnable {

    final PaidCallActivity activity;

    final String text;

    ActivityTextUpdater(PaidCallActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.durationText.setText(text);
        activity.keypadDurationText.setText(text);
    }
}
