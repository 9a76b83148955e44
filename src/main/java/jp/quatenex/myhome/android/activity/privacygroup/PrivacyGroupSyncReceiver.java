/*
 * Reloads the settings activity's group members when a group sync or group database update
 * broadcast arrives, logging every receipt first.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.quatenex.myhome.android.activity.privacygroup.controller.SyncType;

import unnamed.LogHolder;
import unnamed.Logger;

final class PrivacyGroupSyncReceiver extends BroadcastReceiver
{

    final PrivacyGroupSettingsActivity activity;

    PrivacyGroupSyncReceiver(PrivacyGroupSettingsActivity privacygroupsettingsactivity)
    {
        activity = privacygroupsettingsactivity;
    }

    public final void onReceive(Context context, Intent intent)
    {
        Logger logger2 = LogHolder.privacyGroupLogger;
        logger2.log("group sync broadcasting received");
        String s = intent.getAction();
        if (s.equals("privacygroup.sync.BROADCAST"))
        {
            // A sync broadcast without a sync type extra defaults to GROUP and so reloads; any
            // other sync type is ignored.
            if (intent.getIntExtra("intent_extra_sync_type", SyncType.GROUP.code) == SyncType.GROUP.code)
            {
                activity.groupController.loadMembersAsync();
            }
        } else
        if (s.equals("privacygroup.groupdb.update.BROADCAST"))
        {
            activity.groupController.loadMembersAsync();
        }
    }
}
