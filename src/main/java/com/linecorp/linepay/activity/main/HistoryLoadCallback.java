package com.linecorp.linepay.activity.main;

import android.os.Handler;

import java.util.List;

import unnamed.HistoryItem;
import unnamed.PayApiCallback;

/**
 * The reloaded history: the list and its NEW mark.
 */
final class HistoryLoadCallback extends PayApiCallback<List<HistoryItem>>
{
    private final LinePayMainActivity activity;

    HistoryLoadCallback(LinePayMainActivity activity, Handler handler)
    {
        super(handler);
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, List<HistoryItem> result, Throwable error)
    {
        if (activity.isFinishing())
        {
            return;
        }
        // A history that could not be reloaded keeps the entries shown.
        if (success)
        {
            activity.historyList.setItems(result);
            activity.updateNotificationBadge();
        }
    }
}
