package com.linecorp.linepay.activity.password;

/**
 * Hands the filled-in password to the screen and opens the keypad again.
 */
final class PasswordCompleteRunnable implements Runnable
{
    private final PayBasePasswordActivity activity;

    PasswordCompleteRunnable(PayBasePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (activity.isFinishing())
        {
            return;
        }
        activity.numberKeyboard.setKeysEnabled(true);
        activity.onPasswordEntered(activity.passwordInputView.getPassword());
    }
}
