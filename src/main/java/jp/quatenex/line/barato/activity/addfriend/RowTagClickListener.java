/*
 * Handles taps on the retry row. When the tapped view's tag is a LoadingItem, it hides the
 * presenter's loading footer and redraws the list; any other tag is ignored.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

final class RowTagClickListener implements android.view.View.OnClickListener
{
	final BuddyListAdapter adapter;

	RowTagClickListener(final BuddyListAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View paramView)
	{
		if (paramView.getTag() instanceof LoadingItem)
		{
			// refresher exists only after a setQuery call on the adapter.
			adapter.refresher.hideLoadingFooter();
			adapter.notifyDataSetChanged();
		}
	}
}
