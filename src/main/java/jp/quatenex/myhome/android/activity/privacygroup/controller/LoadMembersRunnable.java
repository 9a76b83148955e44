/*
 * Loads the privacy groups whose ids the SharedPrivacyGroupListActivity holds, working on a worker
 * thread, and posts them to the UI thread for display.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.ArrayList;
import java.util.List;

import unnamed.PrivacyGroupDao;

final class LoadMembersRunnable
    implements Runnable
{

    final SharedMemberLoader loader;

    LoadMembersRunnable(SharedMemberLoader sharedmemberloader)
    {
        loader = sharedmemberloader;
    }

    @Override
    public final void run()
    {
        List groupIds = new ArrayList();

        long[] activityGroupIds = loader.activity.groupIds;
        // The primitive ids are boxed because PrivacyGroupDao.getGroups takes a List.
        for (long groupId : activityGroupIds)
        {
            groupIds.add(Long.valueOf(groupId));
        }

        List groups = PrivacyGroupDao.getGroups(groupIds);
        loader.activity.runOnUiThread(new DeliverMembersRunnable(this, groups));
    }
}
