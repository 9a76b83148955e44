/*
 * Finishes a transfer preparation. It hides the progress UI, then shows an error, shows a message
 * about ineligible records, or goes straight on to launchLinePay. The mid of each ELIGIBLE record
 * is appended to the shared successes list, which RetryClickListener later passes on. Each
 * dialog's dismissal goes to owner.activity as its OnDismissListener.
 */
package jp.quatenex.line.barato.activity.linepay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.quatenex.line.barato.util.ErrorDialogs;

import jp.quatenex.line.barato.common.view.DialogUtil;
import unnamed.PaymentEligibleFriendStatus;
import unnamed.QuantityStrings;

final class TransferResultHandler implements Runnable
{
    final List items;
    final ArrayList successes;
    final Exception error;
    final PrepareTransferTask owner;

    TransferResultHandler(PrepareTransferTask owner, Exception error, List items, ArrayList successes)
    {
        this.owner = owner;
        this.error = error;
        this.items = items;
        this.successes = successes;
    }

    public final void run()
    {
        owner.activity.helper.hideProgress();
        // An empty list with no exception is also handled as a failure; the error dialog then
        // receives a null exception.
        if ((error != null) || (items.size() <= 0))
        {
            ErrorDialogs.showErrorDialog(owner.activity, error, null).setOnDismissListener(owner.activity);
            return;
        }
        int i = 0;
        Iterator iterator = items.iterator();
        while (iterator.hasNext())
        {
            PaymentEligibleFriendStatus record = (PaymentEligibleFriendStatus)iterator.next();
            // Any status other than ELIGIBLE is counted in i. Only ELIGIBLE records add their mid
            // to successes.
            switch (record.status)
            {
            default:
                i++;
                break;
            case ELIGIBLE:
                successes.add(record.mid);
            }
        }
        // Example: owner.count is 0 and there are 3 items, 2 of them ineligible, so i = 2. A
        // godutch url gets its fixed message, because i equals size - 1. A transferrequest url
        // needs i == 3, so it falls through to the plural message for 2 with a retry button.
        if (owner.count + i > 0)
        {
            int j;
            if (owner.url.startsWith("linepay://transfer/"))
                j = 2131167218;
            else if (owner.url.startsWith("linepay://godutch/"))
            {
                if (i == -1 + items.size())
                    j = 2131167219;
                else
                    j = 0;
            }
            else if ((owner.url.startsWith("linepay://transferrequest/")) && (i == items.size()))
                j = 2131167230;
            else
                j = 0;
            if (j != 0)
                DialogUtil.show(owner.activity, j, null).setOnDismissListener(owner.activity);
            else
                DialogUtil.show(owner.activity, QuantityStrings.getQuantityString(2131296312, owner.count + i, new Object[] { Integer.valueOf(i + owner.count) }), new RetryClickListener(this)).setOnDismissListener(owner.activity);
            return;
        }
        // Reached only when owner.count plus the ineligible count is zero, so no successes list is
        // passed.
        owner.activity.launchLinePay(owner.target, owner.url, null);
    }
}
