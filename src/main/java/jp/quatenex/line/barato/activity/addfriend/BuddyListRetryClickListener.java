/*
 * Footer tap that loads the next page of buddies. While a load is running the tap is ignored;
 * otherwise the footer text and row are updated before loadNextPage is called.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

final class BuddyListRetryClickListener
    implements android.view.View.OnClickListener
{
	final BuddyCategoryListActivity activity;
	
	BuddyListRetryClickListener(BuddyCategoryListActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view)
	{
		if (!activity.loading)
		{
			activity.inviteText.setText(2131167952);
			activity.inviteRow.setVisibility(View.VISIBLE);
			activity.loadNextPage();
		}
	}
}
