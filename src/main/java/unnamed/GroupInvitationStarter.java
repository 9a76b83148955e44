/*
 * Starts joining a group invitation by running a GroupTicketTask on the shared executor, so the
 * network call leaves the calling thread and results come back on the activity's UI thread.
 */
package unnamed;

import android.app.Activity;

import jp.quatenex.line.barato.util.ThreadPoolManager;

public final class GroupInvitationStarter
{

    public static void joinGroupInvitation(Activity useractivity, String s, InvitationCallback invitationCallback)
    {
        jp.quatenex.line.barato.util.ExecutorType executorType = jp.quatenex.line.barato.util.ExecutorType.BASEACTIVITY;
        ThreadPoolManager.getSharedExecutorLegacy().execute(new GroupTicketTask(s, useractivity, invitationCallback));
    }

}
