/*
 * Confirm-button listener created by ShareDialogs for a blocked official author. A click calls
 * rejectFriendRequest for targetId. When the call succeeds, its ShareCallback marks shareInfo as a
 * friend and unblocked, then runs onDone on the UI thread. A failed call shows an error toast and
 * skips onDone.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.myhome.android.model.UserInfo;

final class ShareRetryListener
    implements DialogInterface.OnClickListener
{

    final String targetId;
    final Activity activity;
    final Runnable onDone;
    final UserInfo shareInfo;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        String s = targetId;
        Activity activity1 = activity;
        Runnable runnable = onDone;
        UserInfo userinfo = shareInfo;
        AccessManager.getService().rejectFriendRequest(s, new ShareCallback(activity1, runnable, userinfo));
    }

    ShareRetryListener(String s, Activity activity1, Runnable runnable, UserInfo userinfo)
    {
        targetId = s;
        activity = activity1;
        onDone = runnable;
        shareInfo = userinfo;
    }
}
