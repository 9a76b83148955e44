/*
 * Posted to the UI thread by QueryMembersTask, which posts it only when a callback is set; hands
 * the built thumbnail items to that callback.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.List;

final class DeliverQueriedMembersRunnable
    implements Runnable
{

    final QueryMembersTask task;
    final List members;

    DeliverQueriedMembersRunnable(QueryMembersTask querymemberstask, List list)
    {
        task = querymemberstask;
        members = list;
    }

    @Override
    public final void run()
    {
        task.callback.onMembersLoaded(members);
    }
}
