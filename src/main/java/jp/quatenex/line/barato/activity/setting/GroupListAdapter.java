/*
 * Adapter for the group settings list. It holds a flat list of GroupListItem entries whose
 * viewType picks the row form, from 0 to 3. LoadGroupListTask builds the list and
 * UpdateGroupListRunnable swaps it in. Rows come from GroupListViewHolder and are recycled through
 * view tags.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import unnamed.GroupListItem;

final class GroupListAdapter extends BaseAdapter {

	ArrayList items;
	final SettingsGroupHomeListActivity activity;

	Context context;

	public GroupListAdapter(SettingsGroupHomeListActivity activity, Context context) {
		this.items = new ArrayList();
		this.activity = activity;
		this.context = context;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final GroupListItem getEntry(int position) {
		return (GroupListItem) this.items.get(position);
	}

	public final long getItemId(int position) {
		return (long) position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView always has this position's type, because the list only recycles
		// within a view type, so its holder already has the right visibility and colour.
		int kind = getItemViewType(position);
		GroupListViewHolder holder;
		if (convertView == null) {
			holder = new GroupListViewHolder(this.activity, kind);
			convertView = holder.rootView;
			convertView.setTag(holder);
		} else {
			holder = (GroupListViewHolder) convertView.getTag();
		}

		GroupListItem item = getEntry(position);
		// Type 0 rows show the title text; every other type uses the item text.
		if (kind == 0) {
			holder.titleText.setText(item.title);
		} else {
			holder.itemText.setText(item.title);
		}
		return convertView;
	}


	@Override
	public final Object getItem(int position) {
		return getEntry(position);
	}

	@Override
	public final int getViewTypeCount() {
		// Must stay above the largest viewType in use, which is 3, or recycling can fail.
		return 4;
	}

	@Override
	public final int getItemViewType(int position) {
		return ((GroupListItem) this.items.get(position)).viewType;
	}

	@Override
	public final boolean isEnabled(int position) {
		int kind = getItemViewType(position);
		// Only types 1 and 3 respond to taps.
		if ((kind == 1) || (kind == 3)) {
			return true;
		}
		return false;
	}

	@Override
	public final boolean areAllItemsEnabled () {
		return false;
	}

}
