/*
 * Handles each page of purchase history, appending its items to the activity's historyItems and
 * updating the loading, more and no-result views. hasMore acts as a first-response flag: the first
 * result reveals the list and the no-result layout, and a first failure shows an inline message
 * instead of a dialog. After each page, paging either moves to the next page or, once a page has
 * no successor, moves endDate back three months and resets page to 0. Loading stops once endDate
 * compares at or before startDate.
 */
package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.PurchaseHistoryPage;
import unnamed.ApiCallback3;
import unnamed.CallDateFormatter;
import unnamed.DialogUtils;
import unnamed.ListUtils;
import unnamed.StringResourceIds;
import android.view.View;

final class PurchaseHistoryCallback
    implements ApiCallback3
{
    final PurchaseHistoryActivity activity;

    PurchaseHistoryCallback(PurchaseHistoryActivity purchasehistoryactivity)
    {
        activity = purchasehistoryactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        if(activity.hasMore)
        {
            activity.historyList.setVisibility(View.VISIBLE);
            // The no-result layout is shown provisionally and hidden just below if this page
            // brings items.
            activity.noResultLayout.setVisibility(View.VISIBLE);
            activity.hasMore = false;
        }
        activity.loadingLayout.setVisibility(View.GONE);
        activity.moreText.setVisibility(View.VISIBLE);
        PurchaseHistoryPage purchasehistorypage = (PurchaseHistoryPage)obj;
        if(ListUtils.isNotEmpty(purchasehistorypage.items))
        {
            activity.noResultLayout.setVisibility(View.GONE);
            activity.historyItems.addAll(purchasehistorypage.items);
            activity.historyAdapter.notifyDataSetChanged();
        }
        if(purchasehistorypage.hasNext)
        {
            // The next request asks for the following page within the same date window.
            activity.page++;
            activity.moreText.setText(StringResourceIds.call_settings_more);
        } else
        {
            activity.page = 0;
            // Calendar fields 2, 11, 12 and 13 are MONTH, HOUR_OF_DAY, MINUTE and SECOND. For
            // example, 15:30:20 on some day becomes 00:00:20 becomes 00:00:00 three months earlier
            // (milliseconds are left as they are).
            activity.endDate.add(2, -3);
            activity.endDate.set(11, 0);
            activity.endDate.set(12, 0);
            activity.endDate.set(13, 0);
            activity.moreText.setText(StringResourceIds.call_settings_three_months_more);
        }
        PurchaseHistoryActivity purchasehistoryactivity = activity;
        // A compare result of zero or less means the date window has reached startDate, so no
        // further pages are offered.
        boolean reachedStart = CallDateFormatter.compare(purchasehistoryactivity.endDate, purchasehistoryactivity.startDate) <= 0;
        if(reachedStart)
        {
            activity.moreLayout.setVisibility(View.GONE);
            if(ListUtils.isEmpty(activity.historyItems))
                activity.showNoResult();
        }
        // After a move to an earlier window, the no-result layout is kept hidden when earlier
        // items are already in the list.
        if(ListUtils.isNotEmpty(activity.historyItems) && activity.page == 0)
            activity.noResultLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onError(Exception exception)
    {
        // Only the first failure is shown inline; later failures, such as those from loading more
        // pages, show a dialog instead.
        if(activity.hasMore)
        {
            activity.noResultText.setText(StringResourceIds.call_setting_loading_fail_by_network_error);
            activity.noResultText.setVisibility(View.VISIBLE);
            activity.hasMore = false;
        } else
        {
            DialogUtils.showError(activity, exception);
        }
        activity.loadingLayout.setVisibility(View.GONE);
        activity.moreText.setVisibility(View.VISIBLE);
    }
}
