package com.linecorp.linepay.activity.password;

/** Lets the keypad take digits again once the resumed screen has settled. */
final class ResumeKeyboardRunnable implements Runnable {
    final PayBasePasswordActivity activity;

    ResumeKeyboardRunnable(PayBasePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing())
            activity.numberKeyboard.setKeysEnabled(true);
    }
}
