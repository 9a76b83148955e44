/*
 * Writes one string into both duration labels, running the same code as ActivityTextUpdater.
 */
package jp.quatenex.line.barato.paidcall.activity;

final class SecondaryTextUpdater implements Runnable {

    final PaidCallActivity activity;

    final String text;

    SecondaryTextUpdater(PaidCallActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void run() {
        activity.durationText.setText(text);
        activity.keypadDurationText.setText(text);
    }
}
