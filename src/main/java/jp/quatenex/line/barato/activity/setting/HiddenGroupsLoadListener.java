/*
 * Completion callback for loading hidden home ids. It finds the ids missing from PostSyncHelper's
 * cached groups and fetches them. If the fetch reports success, it reloads the hidden list from
 * the cache.
 */
package jp.quatenex.line.barato.activity.setting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.HiddenGroupsResponse;
import unnamed.GroupListItem;
import unnamed.PostSyncHelper;
import unnamed.ApiCallback3;

final class HiddenGroupsLoadListener implements ApiCallback3 {

	final SettingsGroupHomeHiddenListActivity activity;

	HiddenGroupsLoadListener(SettingsGroupHomeHiddenListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Exception e) {}

	@Override
	public void onSuccess(Object result) {
		HiddenGroupsResponse response = (HiddenGroupsResponse) result;
		if (!this.activity.isFinishing()) {
			List groups = PostSyncHelper.getCachedGroups();
			// Keyed by homeId so that each hidden id is a single lookup; for cache {a, b} and
			// hidden ids [b, c], missingIds becomes [c].
			HashMap cachedMap = new HashMap();
			for (GroupListItem group : (List<GroupListItem>) groups) {
				cachedMap.put(group.homeId, group);
			}

			List missingIds = new ArrayList();
			for (String hiddenId : (List<String>) response.homeIds) {
				if (!cachedMap.containsKey(hiddenId)) {
					missingIds.add(hiddenId);
				}
			}

			// When nothing is missing, the adapter is left unchanged.
			if ((missingIds.size() > 0) && (PostSyncHelper.fetchGroups(missingIds))) {
				this.activity.adapter.setGroups(PostSyncHelper.getCachedGroups());
				this.activity.adapter.notifyDataSetChanged();
				this.activity.updateEmptyState(this.activity.adapter);
			}
		}
	}
}
