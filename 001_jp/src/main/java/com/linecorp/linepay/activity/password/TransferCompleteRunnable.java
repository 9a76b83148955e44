package com.linecorp.linepay.activity.password;

/** Hands the finished transfer back to the screen that asked for the OTP. */
final class TransferCompleteRunnable implements Runnable {
    final OTPActivity activity;

    TransferCompleteRunnable(OTPActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing())
            activity.finishWithResult();
    }
}
