/*
 * Adapter for the hidden-groups list, backed by its own list of GroupListItem entries. setGroups
 * replaces the contents and removeGroup drops one entry. Callers must call notifyDataSetChanged
 * afterwards, as HiddenGroupsLoadListener and UnhideGroupResultRunnable do.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.GroupListItem;

final class HiddenGroupsAdapter extends BaseAdapter {

	final SettingsGroupHomeHiddenListActivity activity;
	private final Context context;
	private final List groups;

	public HiddenGroupsAdapter(SettingsGroupHomeHiddenListActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		this.groups = new ArrayList();
	}

	public final void setGroups(List groups) {
		// Copies the entries into the adapter's own list, so later changes to the passed list do
		// not reach the adapter.
		this.groups.clear();
		this.groups.addAll(groups);
	}

	public final int getCount() {
		return this.groups.size();
	}

	public final GroupListItem getGroup(int position) {
		return (GroupListItem) this.groups.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final Object getItem(int position) {
		return getGroup(position);
	}

	public final void removeGroup(GroupListItem group) {
		// Removes by equals; a group that is not in the list leaves it unchanged.
		this.groups.remove(group);
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		GroupItemViewHolder holder;
		if (convertView == null) {
			holder = new GroupItemViewHolder(this.context);
			convertView = holder.rootView;
			convertView.setTag(holder);
		} else {
			holder = (GroupItemViewHolder) convertView.getTag();
		}

		GroupListItem group = getGroup(position);
		holder.bind(group);
		// The button tag is set again on every bind because a recycled row can show a different
		// position.
		holder.actionButton.setTag(Integer.valueOf(position));
		return convertView;
	}
}
