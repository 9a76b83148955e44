/*
 * Handles taps in the group list. Selectable entries open SettingsGroupHomeActivity for their
 * home, and the type 3 entry opens the hidden-group list; each path logs an analytics event first.
 */
package jp.quatenex.line.barato.activity.setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import unnamed.AnalyticsTracker;
import unnamed.GroupListItem;
import unnamed.TrackingEvent;

final class GroupListItemClickListener implements AdapterView.OnItemClickListener {

	final SettingsGroupHomeListActivity activity;

	GroupListItemClickListener(SettingsGroupHomeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		// The list position counts header views but the adapter index does not, so with one
		// header, position 3 maps to entry 2.
		int itemPosition = position - this.activity.listView.getHeaderViewsCount();

		GroupListItem item = this.activity.adapter.getEntry(itemPosition);
		if (item.isSelectable()) {
			// Group entries and friend entries are tracked under different events.
			AnalyticsTracker.getInstance().trackEvent(item.isGroup ? TrackingEvent.MORETAB_SETTINGS_GROUPS_GROUPS : TrackingEvent.MORETAB_SETTINGS_GROUPS_FRIENDS, null);

			Intent intent = SettingsGroupHomeActivity.createIntent(this.activity.context, item.homeId, item.isGroup);
			this.activity.context.startActivity(intent);
		} else if (item.viewType == 3) {
			AnalyticsTracker.getInstance().trackEvent(TrackingEvent.MORETAB_SETTINGS_GROUPS_HIDDENGROUPS, null);

			Intent intent = new Intent(this.activity.context, SettingsGroupHomeHiddenListActivity.class);
			this.activity.context.startActivity(intent);
		}
	}
}
