package com.linecorp.linepay.activity.payment;

import java.util.UUID;

/**
 * Sends the one-time payment off the main thread under a new request id; its answer is matched by
 * that id. When the inputs do not make a request, the progress goes and the inputs are freed.
 */
final class PayTask implements Runnable {
    final NonSubcriberPayFragment fragment;

    PayTask(NonSubcriberPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        String requestId = UUID.randomUUID().toString();
        fragment.pendingRequestId = requestId;
        if (fragment.requestOneTimePayment(requestId))
            return;
        fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fragment.pendingRequestId = null;
                fragment.activity.cancelTimeout();
                fragment.activity.dismissDialog();
                fragment.agreementView.setLocked(false);
            }
        });
    }
}
