package jp.quatenex.line.barato.paidcall.activity;

/**
 * The end button is enabled a moment after the call screen opens, so the tap that opened it can't
 * end the call at once.
 */
final class EnableEndTextRunnable implements Runnable {
    final PaidCallActivity activity;

    EnableEndTextRunnable(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.endText.setEnabled(true);
    }
}
