/*
 * Builds the full group settings list and hands it to the UI thread. PostSyncHelper.loadGroups
 * returns one list and fills commonItems. Each list gets row types, a placeholder when it is
 * empty, and header entries. The two lists are then joined, and UpdateGroupListRunnable installs
 * the result in the adapter.
 */
package jp.quatenex.line.barato.activity.setting;

import java.util.ArrayList;
import java.util.List;

import jp.quatenex.line.barato.R;

import unnamed.GroupListItem;
import unnamed.GroupListItemType;
import unnamed.PostSyncHelper;

final class LoadGroupListTask implements Runnable {

	final SettingsGroupHomeListActivity activity;

	LoadGroupListTask(SettingsGroupHomeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		List commonItems = new ArrayList();
		List privateItems = PostSyncHelper.loadGroups(commonItems);

		// An empty list gets one type 2 placeholder; otherwise every entry is marked type 1 so
		// that the adapter enables it.
		if (privateItems.size() == 0) {
			GroupListItem groupItem = new GroupListItem(this.activity.getString(R.string.setting_group_no_joining), GroupListItemType.DUMMY);
			groupItem.viewType = 2;
			privateItems.add(groupItem);
		} else {
			int i = 0;
			for (int leng = privateItems.size(); i < leng; i++) {
				((GroupListItem) privateItems.get(i)).viewType = 1;
			}
		}

		if (commonItems.size() == 0) {
			GroupListItem groupItem = new GroupListItem(this.activity.getString(R.string.setting_group_only_hidden), GroupListItemType.DUMMY);
			groupItem.viewType = 2;
			commonItems.add(groupItem);
		} else {
			int i = 0;
			for (int leng = commonItems.size(); i < leng; i++) {
				((GroupListItem) commonItems.get(i)).viewType = 1;
			}
		}

		// Inserted at fixed indexes 0, 1 and 2 after the types are assigned, so these entries keep
		// their own types. With two private groups and no common ones, the result is: private
		// title, type 3 entry, description, the two groups, common title and placeholder, which
		// makes seven rows.
		GroupListItem groupItem = new GroupListItem(this.activity.getString(R.string.setting_group_private), GroupListItemType.DUMMY);
		groupItem.viewType = 0;
		privateItems.add(0, groupItem);

		groupItem = new GroupListItem(this.activity.getString(R.string.setting_group_show_hidden), GroupListItemType.DUMMY);
		groupItem.viewType = 3;
		privateItems.add(1, groupItem);

		groupItem = new GroupListItem(this.activity.getString(R.string.setting_group_private_description), GroupListItemType.DUMMY);
		groupItem.viewType = 0;
		privateItems.add(2, groupItem);

		groupItem = new GroupListItem(this.activity.getString(R.string.setting_group_common), GroupListItemType.DUMMY);
		groupItem.viewType = 0;
		commonItems.add(0, groupItem);

		privateItems.addAll(commonItems);

		Runnable task = new UpdateGroupListRunnable(this, privateItems);
		// The adapter must only be changed on the UI thread, so the update is passed through
		// runOnUiThread.
		this.activity.runOnUiThread(task);
	}
}
