package com.linecorp.linepay.activity.payment;

import android.content.DialogInterface;

/** After a payment that ran out of time, the inputs may be changed and sent again. */
final class ProgressDismissListener implements DialogInterface.OnDismissListener {
    final NonSubcriberPayFragment fragment;

    ProgressDismissListener(NonSubcriberPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        fragment.pendingRequestId = null;
        fragment.agreementView.setLocked(false);
    }
}
