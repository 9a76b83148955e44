/*
 * Restarts loading from the retry view: it shows the loading view, hides the retry view and asks
 * the activity for the next page, without checking the loading flag.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

final class BuddyListEmptyClickListener
    implements android.view.View.OnClickListener
{
	final BuddyCategoryListActivity activity;
	
	BuddyListEmptyClickListener(BuddyCategoryListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.retryView.setVisibility(View.GONE);
		activity.loadNextPage();
	}
}
