/*
 * List adapter for buddy contacts. appendItems grows the backing list page by page, and getView
 * binds each Contact2 to a BuddyListRowView, marking it selected when its mid is among the ids
 * given to setSelectedIds. The list is created lazily, so before the first append the count is
 * zero and every lookup returns null; clear drops both the list and the context.
 */
package jp.quatenex.line.barato.activity.addfriend;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Contact2;

public final class BuddyCategoryAdapter
extends BaseAdapter
{
	private Context context;
	private List<Contact2> items = null;
	private List<String> selectedIds = null;
	
	@Override
	public final Object getItem(int position)
	{
		return getBuddy(position);
	}
	
	public BuddyCategoryAdapter(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Items are appended and never replaced, so successive pages accumulate in order and
	 * duplicates are kept.
	 */
	public final void appendItems(List<Contact2> list)
	{
		if (items == null) {
			items = new ArrayList<Contact2>();
		}
		items.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public final int getCount()
	{
		if (items != null) {
			return items.size();
		}
		return 0;
	}
	
	protected final void clear()
	{
		context = null;
		items = null;
	}
	
	/**
	 * Negative or out-of-range positions, and a cleared adapter, give null instead of throwing.
	 */
	public final Contact2 getBuddy(int position)
	{
		if ((items != null) && (position >= 0) && (position < items.size())) {
			return (Contact2)items.get(position);
		}
		return null;
	}
	
	@Override
	public final long getItemId(int position)
	{
		// Row ids are only positions, so an id follows the index and not the contact.
		return position;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		View rowView = convertView;
		// Recycled views are reused and cast to BuddyListRowView, so only rows of that type may
		// come back here.
		if (convertView == null) {
			rowView = new BuddyListRowView(context);
		}
		Contact2 buddy = getBuddy(position);
		if (buddy != null)
		{
			BuddyListRowView buddyRow = (BuddyListRowView)rowView;
			String mid = buddy.mid;
			buddyRow.bindBuddy(buddy, (selectedIds != null) && (selectedIds.contains(mid)));
		}
		return rowView;
	}
	
	public final void setSelectedIds(String[] ids)
	{
		// A null array clears the selection. Arrays.asList wraps the given array, so later writes
		// to that array show through.
		selectedIds = ids == null ? null : Arrays.asList(ids);
		notifyDataSetChanged();
	}
}
