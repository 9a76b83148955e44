package com.linecorp.linepay.activity.payment;

import android.content.DialogInterface;

import unnamed.OtpException;

/**
 * The button of the error dialog for a failed one-time payment registration. The passwords that
 * went with the failed request are cleared, so the user types them again before the next try.
 */
final class ErrorCallback implements DialogInterface.OnClickListener {
    final NonSubcriberPayFragment fragment;
    final OtpException error;

    ErrorCallback(NonSubcriberPayFragment fragment, OtpException error) {
        this.fragment = fragment;
        this.error = error;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        fragment.setPassword("", "");
    }
}
