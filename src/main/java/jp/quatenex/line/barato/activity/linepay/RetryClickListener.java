/*
 * A dialog button handler that relaunches the payment flow. It passes the owner's target and url,
 * plus the ids TransferResultHandler collected as eligible.
 */
package jp.quatenex.line.barato.activity.linepay;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener
{
    final TransferResultHandler parent;

    RetryClickListener(TransferResultHandler parent)
    {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        parent.owner.activity.launchLinePay(parent.owner.target, parent.owner.url, parent.successes);
    }
}
