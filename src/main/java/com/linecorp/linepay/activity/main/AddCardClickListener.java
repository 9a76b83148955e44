package com.linecorp.linepay.activity.main;

import android.view.View;

/**
 * With cards but none chosen for payments: adds a card.
 */
final class AddCardClickListener implements View.OnClickListener
{
    private final LinePayMainActivity activity;

    AddCardClickListener(LinePayMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onCardRegisterRequested(0);
    }
}
