package com.linecorp.linepay;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the action URL of a server flow text when its view is tapped.
 */
final class ActionUrlClickListener implements View.OnClickListener
{
    private final PayBaseFragmentActivity activity;
    private final String actionUrl;

    ActionUrlClickListener(PayBaseFragmentActivity activity, String actionUrl)
    {
        this.activity = activity;
        this.actionUrl = actionUrl;
    }

    @Override
    public void onClick(View v)
    {
        try
        {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)));
        }
        catch (ActivityNotFoundException e)
        {
            activity.showError(e);
        }
    }
}
