/*
 * Posted when no caller name exists; fills the keypad name field with the activity's phone prefix
 * followed by the raw phone number.
 */
package jp.quatenex.line.barato.paidcall.activity;

final class ResetKeypadTextRunnable implements Runnable {

    final CallControlClickListener controlListener;

    ResetKeypadTextRunnable(CallControlClickListener controlListener) {
        this.controlListener = controlListener;
    }

    @Override
    public final void run() {
        controlListener.activity.keypadNameEdit.setText(controlListener.activity.phonePrefix + PaidCallActivity.phoneNumber);
    }
}
