/*
 * Posted with runOnUiThread by LoadMembersRunnable; passes the privacy groups read from the
 * database to the activity's showGroups on the UI thread.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

final class DeliverMembersRunnable
    implements Runnable
{

    final LoadMembersRunnable task;
    final List members;

    DeliverMembersRunnable(LoadMembersRunnable loadmembersrunnable, List list)
    {
        task = loadmembersrunnable;
        members = list;
    }

    @Override
    public final void run()
    {
        task.loader.activity.showGroups(members);
    }
}
