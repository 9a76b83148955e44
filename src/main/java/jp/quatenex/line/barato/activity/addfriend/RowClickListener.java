/*
 * Relays an Android click on one list row to the adapter's RowClickCallback, carrying the BuddyRow
 * that was bound when the view was drawn.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.view.View;

final class RowClickListener implements android.view.View.OnClickListener
{
	final BuddyListAdapter adapter;
	final BuddyRow row;

	RowClickListener(final BuddyListAdapter adapter, final BuddyRow row)
	{
		this.adapter = adapter;
		this.row = row;
	}

	@Override
	public final void onClick(final View view)
	{
		adapter.listener.onClick(row);
	}
}
