package com.linecorp.linepay.activity.main;

import android.view.View;

import com.linecorp.linepay.PayIntents;

/**
 * The notice over a balance that may not be used: opens the notice.
 */
final class NoticeLayerClickListener implements View.OnClickListener
{
    private final LinePayMainActivity activity;

    NoticeLayerClickListener(LinePayMainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.startActivity(PayIntents.createBalanceNoticeIntent(activity.userInfo));
    }
}
