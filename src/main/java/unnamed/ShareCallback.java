/*
 * Result callback for one friend request call, and building it shows a progress dialog. On success
 * it marks shareInfo as a friend and not blocked, then posts SuccessCallback to the UI thread. On
 * failure it posts an ErrorToast with the given string.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import jp.quatenex.line.barato.common.access.ResultCallback;
import jp.quatenex.myhome.android.model.UserInfo;

public final class ShareCallback
    implements ResultCallback
{

    Activity activity;
    Dialog progressDialog;
    Runnable onDone;
    private UserInfo shareInfo;

    @Override
    public final void onFinished()
    {
        // shareInfo is the object passed in by the dialog listeners, so later checks on that
        // object see the new state.
        shareInfo.isFriend = true;
        shareInfo.isBlocked = false;
        activity.runOnUiThread(new SuccessCallback(this));
    }

    @Override
    public final void onFinishedWithPath(String s)
    {
        activity.runOnUiThread(new ErrorToast(this, s));
    }

    public ShareCallback(Activity activity1, Runnable runnable, UserInfo userinfo)
    {
        activity = activity1;
        onDone = runnable;
        progressDialog = ListDialogs.showProgressDialog(activity1);
        shareInfo = userinfo;
    }
}
