package jp.quatenex.line.barato.activity.addfriend;

import android.widget.AbsListView;

final class BuddyListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{
	final BuddyCategoryListActivity activity;
	
	BuddyListScrollListener(BuddyCategoryListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {}
	
	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{
		// reaching the end of the list while the footer is present loads the next page
		if ((totalItemCount > 0) && (totalItemCount == firstVisibleItem + visibleItemCount) && (activity.categoryListView.getFooterViewsCount() > 0)) {
			// Goes through the footer click handler so its loading check also applies here. The
			// totalItemCount > 0 test keeps an empty list from triggering a load.
			activity.inviteClickListener.onClick(view);
		}
	}
}
