/*
 * Replaces the group list adapter's entries with the list built by LoadGroupListTask and notifies
 * the list, unless the activity is finishing by then.
 */
package jp.quatenex.line.barato.activity.setting;

import java.util.List;

final class UpdateGroupListRunnable implements Runnable {

	final LoadGroupListTask parent;
	final List items;

	UpdateGroupListRunnable(LoadGroupListTask parent, List items) {
		this.parent = parent;
		this.items = items;
	}

	@Override
	public final void run() {
		if (!this.parent.activity.isFinishing()) {
			GroupListAdapter adapter = this.parent.activity.adapter;
			// Clearing first means the new list replaces the old entries instead of adding to
			// them.
			adapter.items.clear();
			adapter.items.addAll(this.items);
			this.parent.activity.adapter.notifyDataSetChanged();
		}
	}
}
