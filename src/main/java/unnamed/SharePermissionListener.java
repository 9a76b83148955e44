/*
 * Confirm-button listener created by ShareDialogs for a non-friend official author. A click sends
 * a friend request for targetId. When shareInfo also shows the author as blocked, the
 * ShareCallback's completion runs a ShareAction, which calls rejectFriendRequest, so onDone waits
 * for both calls. Otherwise onDone runs right after the friend request succeeds.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.myhome.android.model.UserInfo;

final class SharePermissionListener
    implements DialogInterface.OnClickListener
{

    final UserInfo shareInfo;
    final Activity activity;
    final String targetId;
    final Runnable onDone;

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        if(shareInfo.isBlocked)
        {
            ShareAction shareaction = new ShareAction(activity, targetId, onDone, shareInfo);
            AccessManager.getService().sendFriendRequest(targetId, new ShareCallback(activity, shareaction, shareInfo));
        } else
        {
            AccessManager.getService().sendFriendRequest(targetId, new ShareCallback(activity, onDone, shareInfo));
        }
    }

    SharePermissionListener(UserInfo userinfo, Activity activity1, String s, Runnable runnable)
    {
        shareInfo = userinfo;
        activity = activity1;
        targetId = s;
        onDone = runnable;
    }
}
