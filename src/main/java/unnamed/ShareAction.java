/*
 * Second step for a blocked user: run after a friend request succeeds, it calls
 * rejectFriendRequest for targetId and, through a new ShareCallback, runs onDone when that call
 * succeeds.
 */
package unnamed;

import android.app.Activity;

import jp.quatenex.line.barato.common.access.AccessManager;
import jp.quatenex.myhome.android.model.UserInfo;

public final class ShareAction
    implements Runnable
{

    String targetId;
    Activity activity;
    UserInfo shareInfo;
    Runnable onDone;

    @Override
    public final void run()
    {
        // The ShareCallback shows its progress dialog as soon as it is built here.
        ShareCallback sharecallback = new ShareCallback(activity, onDone, shareInfo);
        AccessManager.getService().rejectFriendRequest(targetId, sharecallback);
    }

    public ShareAction(Activity activity1, String s, Runnable runnable, UserInfo userinfo)
    {
        activity = activity1;
        targetId = s;
        shareInfo = userinfo;
        onDone = runnable;
    }
}
