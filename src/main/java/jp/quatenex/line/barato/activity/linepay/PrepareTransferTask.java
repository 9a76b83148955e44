package jp.quatenex.line.barato.activity.linepay;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ConnectionManager;
import unnamed.FriendType;

/**
 * Before a transfer, request or split-bill link is handed to the pay app, checks with the pay
 * server which of the chosen friends can take part. TransferResultHandler reports the outcome on
 * the UI thread.
 */
final class PrepareTransferTask implements Runnable
{
    final LinePayLaunchActivity activity;
    final String[] mids;
    final String url;
    /** Friends left out beforehand because they are blocked. */
    final int count;
    final Intent target;

    PrepareTransferTask(LinePayLaunchActivity activity, String[] mids, String url, int count, Intent target)
    {
        this.activity = activity;
        this.mids = mids;
        this.url = url;
        this.count = count;
        this.target = target;
    }

    public final void run()
    {
        if (mids == null || mids.length == 0)
        {
            // No friend chosen: nothing to check, the pay app picks the members itself.
            activity.runOnUiThread(new Runnable() {
                public void run()
                {
                    activity.helper.hideProgress();
                    activity.launchLinePay(target, url, null);
                }
            });
            return;
        }
        // Money is sent only by a transfer; requests and split bills ask the friends to pay.
        FriendType type = url.startsWith("linepay://transfer/") ? FriendType.TRANSFER : FriendType.REQUEST;
        List items = null;
        Exception error = null;
        try
        {
            items = ConnectionManager.getPaymentConnection().filterRecords(Arrays.asList(mids), type);
        }
        catch (Exception e)
        {
            error = e;
        }
        activity.runOnUiThread(new TransferResultHandler(this, error, items == null ? new ArrayList() : items, new ArrayList()));
    }
}
