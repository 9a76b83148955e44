/*
 * Fills the price table screen. On success the activity's rateItems content is replaced with the
 * received list and the adapter is told to redraw; a null result leaves the table unchanged.
 */
package jp.quatenex.line.barato.paidcall.activity;

import java.util.ArrayList;

import unnamed.ApiCallback3;
import unnamed.DialogUtils;
import unnamed.VoipManager;

final class PriceTableCallback
    implements ApiCallback3
{
    final PriceTableActivity activity;

    PriceTableCallback(PriceTableActivity pricetableactivity)
    {
        activity = pricetableactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        if(obj != null)
        {
            activity.rateItems.clear();
            activity.rateItems.addAll((ArrayList)obj);
            activity.rateListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(Exception exception)
    {
        // Errors whose converted paid-call code is 54 are dropped silently; every other error
        // shows a dialog.
        if(54 != VoipManager.toPaidCallError(exception).code)
            DialogUtils.showError(activity, exception);
    }
}
