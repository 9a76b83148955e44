/*
 * Second step of a sync. It finds each local group whose server member update value differs from
 * its local one. Members for those groups are fetched from the contact API in batches of up to
 * five. Each returned list is saved with its group's local update value, and nothing is requested
 * when no group differs.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import jp.quatenex.line.barato.ApplicationHolder;
import jp.quatenex.myhome.android.model.PrivacyGroup;

import unnamed.CollectionUtils;
import unnamed.ContactApi;
import unnamed.PrivacyGroupDao;

final class MemberSyncCallable
    implements Callable
{

    final GroupSyncManager manager;

    MemberSyncCallable(GroupSyncManager groupsyncmanager)
    {
        manager = groupsyncmanager;
    }

    @Override
    public final Object call() throws Exception
    {
        ApplicationHolder.getApplication();
        List list = PrivacyGroupDao.getGroups(null);
        Map pendingGroups = new HashMap();
        Iterator iterator = list.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            PrivacyGroup privacygroup = (PrivacyGroup)iterator.next();
            // Records the server value of each group that differs, keyed by group id.
            if(privacygroup.serverMemberUpdated != privacygroup.localMemberUpdated)
                pendingGroups.put(Long.valueOf(privacygroup.id), privacygroup.serverMemberUpdated);
        } while(true);
        if(CollectionUtils.isNotEmptyMap(pendingGroups))
        {
            Map membersByGroup = new HashMap();
            Map batch = new HashMap();
            int i = 0;
            Iterator iterator2 = pendingGroups.keySet().iterator();
            // members are requested in batches of five groups
            do
            {
                if(!iterator2.hasNext())
                    break;
                Long groupId = (Long)iterator2.next();
                batch.put(groupId, pendingGroups.get(groupId));
                // A batch is sent after every fifth group (i is 4, 9, ...) and after the last one.
                // For example, 12 pending groups go out as requests of 5, 5 and 2.
                if(i % 5 == 4 || i == -1 + pendingGroups.size())
                {
                    membersByGroup.putAll((Map)ContactApi.syncBuddyGroupMembers(batch).data);
                    // The batch is cleared after each request so the next batch starts empty.
                    batch.clear();
                }
                i++;
            } while(true);
            Iterator iterator1 = membersByGroup.keySet().iterator();
            do
            {
                if(!iterator1.hasNext())
                    break;
                PrivacyGroup privacygroup1 = (PrivacyGroup)iterator1.next();
                ApplicationHolder.getApplication();
                // Each key of the combined result is read as a PrivacyGroup; its id and
                // localMemberUpdated are saved with the member list mapped to it.
                PrivacyGroupDao.saveGroupMembers(privacygroup1.id, (List)membersByGroup.get(privacygroup1), privacygroup1.localMemberUpdated);
            } while(true);
        }
        return null;
    }
}
