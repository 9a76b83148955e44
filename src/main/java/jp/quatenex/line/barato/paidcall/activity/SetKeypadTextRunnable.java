package jp.quatenex.line.barato.paidcall.activity;

final class SetKeypadTextRunnable implements Runnable {

    final CallControlClickListener controlListener;

    SetKeypadTextRunnable(CallControlClickListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    public final void run() {
        // Shows the caller name. It is posted only when that name is non-null and
        // non-empty.
        controlListener.activity.keypadNameEdit.setText(PaidCallActivity.callerName);
    }
}
