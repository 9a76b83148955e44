/*
 * More-button handler that asks the owner for the next history page, passing the current page
 * number and endDate as a Date.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

final class PurchaseHistoryMoreClickListener implements View.OnClickListener
{
    PurchaseHistoryMoreClickListener(final PurchaseHistoryActivity owner)
    {
        this.owner = owner;
    }

    private final PurchaseHistoryActivity owner;

    public final void onClick(final View v)
    {
        this.owner.loadHistory(this.owner.page, this.owner.endDate.getTime());
    }
}
