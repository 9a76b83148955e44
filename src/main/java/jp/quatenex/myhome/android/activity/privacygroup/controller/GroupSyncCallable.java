/*
 * First step of a sync. It asks the contact API for group changes since the stored last sync time
 * and sorts the returned groups by name. It then passes them and the deleted ids to
 * PrivacyGroupDao. The deleted ids are returned, and GroupSyncManager casts them to Long[].
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.Collections;
import java.util.concurrent.Callable;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.myhome.android.model.GroupSyncResult;

import unnamed.ContactApi;
import unnamed.CollectionUtils;
import unnamed.PrefFile;
import unnamed.PrefsRegistry;
import unnamed.PrivacyGroupDao;
import unnamed.SharingPreference;

final class GroupSyncCallable
    implements Callable
{

    final GroupSyncManager manager;

    GroupSyncCallable(GroupSyncManager groupsyncmanager)
    {
        manager = groupsyncmanager;
    }

    @Override
    public final Object call() throws Exception
    {
        long lastSyncTime = PrefsRegistry.openSharedPreferences(PrefFile.MYHOME).getLong("last_group_sync_time", 0L);
        GroupSyncResult result = (GroupSyncResult)ContactApi.syncBuddyGroups(lastSyncTime).data;
        if(CollectionUtils.isNotEmpty(result.groups))
            Collections.sort(result.groups, new NameComparator(this));
        ApplicationHolder.getApplication();
        PrivacyGroupDao.deleteGroups(result.groups, result.deletedGroupIds);
        // The new sync time is stored only after the database call returns. If any earlier step
        // throws, the old time stays and the next sync asks from it again.
        SharingPreference.putLong(PrefsRegistry.openSharedPreferences(PrefFile.MYHOME), "last_group_sync_time", result.syncTime);
        return result.deletedGroupIds;
    }
}
