/*
 * Reacts to local broadcasts about privacy groups. A sync broadcast first removes any deleted
 * group ids from the panel's selection. Then, only for a GROUP sync, it reloads the groups with
 * loadGroups(true, false). A group database update broadcast reloads them with loadGroups(false,
 * false), and other actions are ignored.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.myhome.android.activity.privacygroup.controller.SyncType;

import unnamed.LogHolder;

final class PanelSyncReceiver extends BroadcastReceiver
{

    final PrivacyGroupPanel panel;

    PanelSyncReceiver(PrivacyGroupPanel panel)
    {
        super();
        this.panel = panel;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        LogHolder.logger.log("group sync broadcasting received");
        String action = intent.getAction();
        if(action.equals("privacygroup.sync.BROADCAST"))
        {
            // An intent without a sync type extra is treated as a GROUP sync and therefore
            // triggers a reload.
            int syncType = intent.getIntExtra("intent_extra_sync_type", SyncType.GROUP.code);
            if(intent.getSerializableExtra("intent_extra_deleted_gid_list") != null)
            {
                Long deletedIds[] = (Long[])intent.getSerializableExtra("intent_extra_deleted_gid_list");
                int j = deletedIds.length;
                for(int k = 0; k < j; k++)
                {
                    long deletedId = deletedIds[k].longValue();
                    // Ids that are not currently selected are skipped.
                    if(panel.selectedGroupIds.contains(Long.valueOf(deletedId)))
                        panel.selectedGroupIds.remove(Long.valueOf(deletedId));
                }

            }
            if(syncType == SyncType.GROUP.code)
                panel.loadGroups(true, false);
        } else
        if(action.equals("privacygroup.groupdb.update.BROADCAST"))
            panel.loadGroups(false, false);
    }
}
