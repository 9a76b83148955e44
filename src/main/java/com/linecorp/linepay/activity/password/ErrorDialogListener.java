package com.linecorp.linepay.activity.password;

import android.app.Activity;
import android.content.DialogInterface;

import unnamed.PayException;

/**
 * Closing the error of a failed transfer: the entered code is cleared. A code the server turned
 * down (a pay error) may be entered again; any other failure ends the screen without a result.
 */
final class ErrorDialogListener implements DialogInterface.OnClickListener {
    final OTPActivity activity;
    final Exception error;

    ErrorDialogListener(OTPActivity activity, Exception error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.otpInput.setText("");
        if (!(error instanceof PayException)) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
}
