package com.linecorp.linepay.activity.payment;

/** Runs a moment after the signed-up message: the message goes and the host is told it is done. */
final class PasswordDialogListener implements Runnable {
    final NonSubcriberPayFragment fragment;

    PasswordDialogListener(NonSubcriberPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.activity.dismissDialog();
        fragment.listener.onDone();
    }
}
