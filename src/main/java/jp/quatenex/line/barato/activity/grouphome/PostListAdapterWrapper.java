/*
 * Exposes GroupHomePage's postAdapter through PostListAdapter's row methods by forwarding the row
 * count, row views and row view types.
 */
package jp.quatenex.line.barato.activity.grouphome;

import android.view.View;
import android.view.ViewGroup;

import jp.quatenex.grouphome.android.view.PostListAdapter;

final class PostListAdapterWrapper extends PostListAdapter
{
	PostListAdapterWrapper(GroupHomePage owner)
	{
		this.page = owner;
	}

	final GroupHomePage page;

	@Override
	public final int getRowCount()
	{
		return this.page.postAdapter.getCount();
	}

	@Override
	public final View getRowView(int position, View convertView, ViewGroup parent)
	{
		return this.page.postAdapter.getView(position, convertView, parent);
	}

	@Override
	public final int getRowViewType(int position)
	{
		// The row view type is whatever postAdapter.getItemPosition returns for the same position.
		return this.page.postAdapter.getItemPosition(position);
	}
}
