/*
 * Handles the PIN confirmation request. On success it hides the progress dialog and opens the
 * email confirmation screen with request code 0, the activity's identifier and fromSetting flag.
 * On failure it hides the dialog and passes the throwable to showError.
 */
package jp.quatenex.line.barato.activity.multidevice;

import unnamed.ResultListener;

final class PinConfirmCallback extends ResultListener {
    final InputConfirmPinActivity activity;

    PinConfirmCallback(InputConfirmPinActivity inputConfirmPinActivity) {
        this.activity = inputConfirmPinActivity;
    }

    @Override
    public final void onResult(Object obj) {
        this.activity.dismissProgressDialog();
        this.activity.startActivityForResult(ConfirmEmailAccountActivity.newEmailIntent(this.activity, this.activity.identifier, this.activity.fromSetting), 0);
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.dismissProgressDialog();
        this.activity.showError(th);
    }
}
