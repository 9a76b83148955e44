/*
 * Receives each page of purchase history and decides what paging happens next. A page's items are
 * appended to histories. While the server reports more, the page counter advances; when it does
 * not, the page resets and fromDate moves three months back to the start of that day. Once
 * fromDate reaches limitDate the more control is hidden for good, and the empty message is shown
 * if nothing was ever found. Errors show inline text on the first load and a dialog after that.
 */
package jp.quatenex.line.barato.paidcall.activity;

import android.view.View;

import java.util.Calendar;

import jp.quatenex.line.barato.paidcall.model.ItemListResult;
import unnamed.CollectionUtils;
import unnamed.DateFormatter;
import unnamed.DialogHelper;
import unnamed.ApiCallback3;
import unnamed.StringResourceIds;

final class PurchaseHistoryLoadCallback implements ApiCallback3
{
    PurchaseHistoryLoadCallback(final PurchaseHistoryActivity owner)
    {
        this.owner = owner;
    }

    private final PurchaseHistoryActivity owner;

    @Override
    public final void onSuccess(final Object result)
    {
        // The content and empty view appear only on the first response; the empty view is hidden
        // again below once there are items.
        if (this.owner.firstLoad)
        {
            this.owner.contentLayout.setVisibility(View.VISIBLE);
            this.owner.emptyView.setVisibility(View.VISIBLE);
            this.owner.firstLoad = false;
        }
        this.owner.progressView.setVisibility(View.GONE);
        this.owner.moreButton.setVisibility(View.VISIBLE);

        final ItemListResult itemListResult = (ItemListResult) result;

        if (CollectionUtils.isNotEmpty(itemListResult.items))
        {
            this.owner.emptyView.setVisibility(View.GONE);
            this.owner.histories.addAll(itemListResult.items);
            this.owner.historyAdapter.notifyDataSetChanged();
        }

        if (itemListResult.hasMore)
        {
            // Example: page 0 comes back with hasMore, so the next tap on more asks for page 1
            // within the same window.
            this.owner.page++;
            this.owner.moreButton.setText(StringResourceIds.call_settings_more);
        }
        else
        {
            // No more pages in this period: move the search window three months back
            this.owner.page = 0;
            this.owner.fromDate.add(Calendar.MONTH, -3);
            this.owner.fromDate.set(Calendar.HOUR_OF_DAY, 0);
            this.owner.fromDate.set(Calendar.MINUTE, 0);
            this.owner.fromDate.set(Calendar.SECOND, 0);
            this.owner.moreButton.setText(StringResourceIds.call_settings_three_months_more);
        }

        // True when fromDate, compared by day, is on or before limitDate, so no older window is
        // left to load.
        final boolean overBilled = DateFormatter.compareDays(this.owner.fromDate, this.owner.limitDate) <= 0;
        if (overBilled)
        {
            this.owner.moreLayout.setVisibility(View.GONE);

            if (CollectionUtils.isEmpty(this.owner.histories))
            {
            	this.owner.showEmptyMessage();
            }
        }

        if (CollectionUtils.isNotEmpty(this.owner.histories))
        {
        	if (this.owner.page == 0)
        	{
                this.owner.emptyView.setVisibility(View.GONE);
        	}
        }
    }

    @Override
    public final void onError(final Exception e)
    {
        if (this.owner.firstLoad)
        {
            this.owner.errorText.setText(StringResourceIds.call_setting_loading_fail_by_network_error);
            this.owner.errorText.setVisibility(View.VISIBLE);
            this.owner.firstLoad = false;
        }
        else
        {
            DialogHelper.showError(this.owner, e);
        }

        this.owner.progressView.setVisibility(View.GONE);
        this.owner.moreButton.setVisibility(View.VISIBLE);
    }
}
