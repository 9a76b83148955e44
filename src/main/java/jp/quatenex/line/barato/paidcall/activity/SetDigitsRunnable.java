/*
 * Fills the keypad name field with the activity's phone prefix followed by the static phone
 * number; ControlClickListener posts this when no caller name is set.
 */
package jp.quatenex.line.barato.paidcall.activity;

final class SetDigitsRunnable implements Runnable {
    final ControlClickListener control;

    SetDigitsRunnable(ControlClickListener controlclicklistener) {
        control = controlclicklistener;
    }

    @Override
    public final void run() {
        control.activity.keypadNameEdit.setText(control.activity.phonePrefix + PaidCallActivity.phoneNumber);
    }
}
