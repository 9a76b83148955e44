/*
 * Fills the keypad name field with the static caller name; ControlClickListener posts this when
 * that name is non-empty.
 */
package jp.quatenex.line.barato.paidcall.activity;

final class SetTextRunnable implements Runnable {
    final ControlClickListener control;

    SetTextRunnable(ControlClickListener controlclicklistener) {
        control = controlclicklistener;
    }

    @Override
    public final void run() {
        control.activity.keypadNameEdit.setText(PaidCallActivity.callerName);
    }
}
