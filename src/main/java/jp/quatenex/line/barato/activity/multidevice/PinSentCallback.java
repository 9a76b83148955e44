/*
 * Handles the PIN send request. On success it hides the progress dialog and shows a long toast
 * with the confirmation-complete message. On failure it hides the dialog and passes the throwable
 * to showError.
 */
package jp.quatenex.line.barato.activity.multidevice;

import android.view.Gravity;
import android.widget.Toast;

import jp.quatenex.line.barato.R;

import unnamed.ResultListener;

final class PinSentCallback extends ResultListener {
    final InputConfirmPinActivity activity;

    PinSentCallback(InputConfirmPinActivity inputConfirmPinActivity) {
        this.activity = inputConfirmPinActivity;
    }

    @Override
    public final void onResult(Object obj) {
        this.activity.dismissProgressDialog();
        Toast makeText = Toast.makeText(this.activity, R.string.multi_device_confirm_complete_toast, Toast.LENGTH_LONG);
        // Centre gravity with zero x and y offsets puts the toast in the middle of the screen.
        makeText.setGravity(Gravity.CENTER, 0, 0);
        makeText.show();
    }

    @Override
    public final void onError(Throwable th) {
        this.activity.dismissProgressDialog();
        this.activity.showError(th);
    }
}
