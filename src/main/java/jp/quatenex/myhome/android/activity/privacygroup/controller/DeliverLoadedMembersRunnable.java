/*
 * Posted with runOnUiThread by MemberLoadRunnable, it carries the list that task built and hands
 * it to the activity's showMembers on the UI thread.
 */
package jp.quatenex.myhome.android.activity.privacygroup.controller;

import java.util.ArrayList;

final class DeliverLoadedMembersRunnable
    implements Runnable
{

    final MemberLoadRunnable task;
    final ArrayList members;

    DeliverLoadedMembersRunnable(MemberLoadRunnable memberloadrunnable, ArrayList arraylist)
    {
        task = memberloadrunnable;
        members = arraylist;
    }

    @Override
    public final void run()
    {
        task.loader.activity.showMembers(members);
    }
}
