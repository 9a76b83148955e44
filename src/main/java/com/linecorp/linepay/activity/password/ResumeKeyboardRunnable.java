package com.linecorp.linepay.activity.password;

/**
 * Opens the keypad again once the password screen is back in front.
 */
final class ResumeKeyboardRunnable implements Runnable
{
    private final PayBasePasswordActivity activity;

    ResumeKeyboardRunnable(PayBasePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (!activity.isFinishing() && !activity.passwordInputView.isFilled())
        {
            activity.numberKeyboard.setKeysEnabled(true);
        }
    }
}
