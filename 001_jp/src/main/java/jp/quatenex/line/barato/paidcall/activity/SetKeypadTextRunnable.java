package jp.quatenex.line.barato.paidcall.activity;

final class SetKeypadTextRunnable implements Runnable {

    final CallControlClickListener controlListener;

    SetKeypadTextRunnable(CallControlClickListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    public final void run() {
        // Shows the stored formatted number. It is posted only when that number is non-null and
        // non-empty.
        controlListener.activity.keypadNumberText.setText(PaidCallActivity.formattedNumber);
    }
}
