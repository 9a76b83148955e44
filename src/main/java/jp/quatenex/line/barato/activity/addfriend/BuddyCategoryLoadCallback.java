/*
 * Receives each page of buddies for BuddyCategoryListActivity and updates its loading flag, footer
 * and list. A page of 20 or more items advances offset and keeps the invite footer for the next
 * page; a shorter or empty page removes the footer. On error, a failure on the first page shows
 * the retry view, while a later failure only changes the footer text.
 */
package jp.quatenex.line.barato.activity.addfriend;

import java.util.List;
import android.view.View;

final class BuddyCategoryLoadCallback
    extends RequestCallback
{
	final BuddyCategoryListActivity activity;
	
	BuddyCategoryLoadCallback(BuddyCategoryListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected final void onItemsLoaded(List list)
	{
		// The flag is cleared before the adapter check, so a new load can start even if the
		// adapter is gone.
		activity.loading = false;
		if (activity.buddyAdapter != null)
		{
			activity.loadingView.setVisibility(View.GONE);
			if ((list != null) && (list.size() > 0))
			{
				// a short page means there is nothing more to load
				if (list.size() < 20) {
					activity.categoryListView.removeFooterView(activity.inviteFooter);
				} else {
					activity.offset += 1;
					activity.inviteRow.setVisibility(View.GONE);
					activity.inviteText.setText(2131167950);
				}
				activity.buddyAdapter.appendItems(list);
				activity.categoryListView.setVisibility(View.VISIBLE);
			}
			else
			{
				activity.categoryListView.removeFooterView(activity.inviteFooter);
			}
		}
	}
	
	@Override
	protected final void onError(Exception e)
	{
		activity.loading = false;
		if (activity.buddyAdapter != null)
		{
			// offset 0 means no page has loaded yet, so the whole list area switches to the retry
			// view.
			if (activity.offset == 0)
			{
				activity.loadingView.setVisibility(View.GONE);
				BuddyCategoryListActivity.inflateRetryView(activity);
				if (activity.retryView != null) {
					activity.retryView.setVisibility(View.VISIBLE);
				}
			}
			else
			{
				activity.inviteText.setText(2131167951);
				activity.inviteRow.setVisibility(View.GONE);
			}
		}
	}
}
