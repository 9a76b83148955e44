package com.linecorp.linepay.activity.password;

import android.view.View;

/**
 * A long press on the password places enters the digits of the copied text, as far as they fit.
 */
final class PasswordLongClickListener implements View.OnLongClickListener
{
    private final PayBasePasswordActivity activity;

    PasswordLongClickListener(PayBasePasswordActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v)
    {
        CharSequence copied = activity.clipboardManager != null ? activity.clipboardManager.getText() : null;
        if (copied == null)
        {
            return false;
        }
        for (int i = 0; i < copied.length() && !activity.passwordInputView.isFilled(); i++)
        {
            if (Character.isDigit(copied.charAt(i)))
            {
                activity.onNumberKey(Character.digit(copied.charAt(i), 10));
            }
        }
        return true;
    }
}
