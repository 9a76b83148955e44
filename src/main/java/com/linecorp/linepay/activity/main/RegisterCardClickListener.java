package com.linecorp.linepay.activity.main;

import android.view.View;

/**
 * Without any card: registers the first one, through the card terms.
 */
final class RegisterCardClickListener implements View.OnClickListener
{
    private final LinePayMainActivity activity;

    RegisterCardClickListener(LinePayMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onCardRegisterRequested(-1);
    }
}
