package com.linecorp.linepay.activity.main;

import android.os.Handler;

import java.util.List;

import unnamed.CardManager;
import unnamed.PayCard;
import unnamed.PayApiCallback;

/**
 * The reloaded cards, after one was registered or chosen.
 */
final class CardLoadCallback extends PayApiCallback<List<PayCard>>
{
    private final LinePayMainActivity activity;

    CardLoadCallback(LinePayMainActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, List<PayCard> result, Throwable error)
    {
        if (activity.isFinishing())
        {
            return;
        }
        activity.dismissDialog();
        if (!success)
        {
            activity.showError(error);
            return;
        }
        CardManager.getInstance().setCards(result, CardManager.getInstance().getImageServer());
        activity.updateCard();
    }
}
