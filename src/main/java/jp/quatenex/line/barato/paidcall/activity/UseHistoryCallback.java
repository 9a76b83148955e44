/*
 * Handles each page of call usage history, appending its items to the activity's history and
 * updating the loading, more and empty views. hasMore acts as a first-response flag: the first
 * result reveals the list and the empty text, and a first failure shows an inline message instead
 * of a dialog. The next request starts after the id of the last item received. When there are no
 * more pages, the footer is removed, and the list is hidden if nothing was loaded at all.
 */
package jp.quatenex.line.barato.paidcall.activity;

import jp.quatenex.line.barato.paidcall.model.CallHistoryEntry;
import jp.quatenex.line.barato.paidcall.model.UseHistoryPage;
import unnamed.ApiCallback3;
import unnamed.DialogUtils;
import unnamed.ListUtils;
import unnamed.StringResourceIds;
import android.view.View;

final class UseHistoryCallback
    implements ApiCallback3
{
    final UseHistoryActivity activity;

    UseHistoryCallback(UseHistoryActivity usehistoryactivity)
    {
        activity = usehistoryactivity;
    }

    @Override
    public final void onSuccess(Object obj)
    {
        if(activity.hasMore)
        {
            activity.historyList.setVisibility(View.VISIBLE);
            // The empty text is shown provisionally and hidden below once any page brings items.
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.hasMore = false;
        }
        activity.loadingLayout.setVisibility(View.GONE);
        activity.moreText.setVisibility(View.VISIBLE);
        UseHistoryPage usehistorypage = (UseHistoryPage)obj;
        if(ListUtils.isNotEmpty(usehistorypage.items))
        {
            activity.history.addAll(usehistorypage.items);
            activity.historyAdapter.notifyDataSetChanged();
            if(activity.emptyText.getVisibility() == View.VISIBLE)
                activity.emptyText.setVisibility(View.GONE);
        }
        if(!usehistorypage.hasNext)
        {
            // Removing the footer ends the "more" loading; the list is hidden only when no page
            // has produced any item.
            activity.historyList.removeFooterView(activity.footerView);
            if(ListUtils.isEmpty(activity.history))
                activity.historyList.setVisibility(View.GONE);
        } else
        {
            // Assumes a page with hasNext is never empty; for items with ids 41 to 50 the next
            // offset is 50.
            CallHistoryEntry lastItem = (CallHistoryEntry)usehistorypage.items.get(usehistorypage.items.size() - 1);
            activity.offset = lastItem.id;
        }
    }

    @Override
    public final void onError(Exception exception)
    {
        // Only the first failure is shown inline; later failures, such as those from loading more
        // pages, show a dialog instead.
        if(activity.hasMore)
        {
            activity.emptyText.setText(StringResourceIds.call_setting_loading_fail_by_network_error);
            activity.emptyText.setVisibility(View.VISIBLE);
            activity.hasMore = false;
        } else
        {
            DialogUtils.showError(activity, exception);
        }
        activity.loadingLayout.setVisibility(View.GONE);
        activity.moreText.setVisibility(View.VISIBLE);
    }
}
