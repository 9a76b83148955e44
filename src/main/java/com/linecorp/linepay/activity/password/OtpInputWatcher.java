package com.linecorp.linepay.activity.password;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The next button works only while a code is entered.
 */
final class OtpInputWatcher implements TextWatcher
{
    private final OTPActivity activity;

    OtpInputWatcher(OTPActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        if (activity.nextButton != null)
        {
            activity.nextButton.setEnabled(s.length() > 0);
        }
    }
}
