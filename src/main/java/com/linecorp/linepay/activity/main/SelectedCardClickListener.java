package com.linecorp.linepay.activity.main;

import android.view.View;

/**
 * The chosen card: opens the card choice to change it.
 */
final class SelectedCardClickListener implements View.OnClickListener
{
    private final LinePayMainActivity activity;

    SelectedCardClickListener(LinePayMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onCardRegisterRequested(1);
    }
}
