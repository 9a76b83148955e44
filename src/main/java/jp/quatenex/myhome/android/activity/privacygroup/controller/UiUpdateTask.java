/*
 * Passes the groups read by LoadListTask to the settings activity's onGroupsLoaded. It is posted
 * with runOnUiThread, so it runs on the UI thread.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

final class UiUpdateTask
    implements Runnable
{

    final LoadListTask task;
    final List members;

    UiUpdateTask(LoadListTask loadlisttask, List list)
    {
        task = loadlisttask;
        members = list;
    }

    @Override
    public final void run()
    {
        task.owner.activity.onGroupsLoaded(members);
    }
}
