/*
 * Callback for the contact lookup started by AddFriendClickListener. A loaded buddy decides
 * between addFriend and sendAddFriendRequest on the activity, and the other outcomes end the wait
 * with a dialog. This callback dismisses progress only on the null, error and failure paths; the
 * two buddy branches leave it to the activity.
 */
package jp.quatenex.line.barato.activity.qrcode;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.common.view.DialogUtil;
import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.Buddy;
import unnamed.BuddyLoadCallback;

/**
 * 非友だちの場合に友だち追加リクエストを送る
 */
final class AddFriendCallback implements BuddyLoadCallback
{
    final AddFriendByQRCodeActivity activity;

    AddFriendCallback(final AddFriendByQRCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final Buddy buddy)
    {
        // A success that carries no buddy is reported as a network error, not as a missing user.
        if (buddy == null)
        {
            activity.dismissProgress();
            DialogUtil.createNetworkErrorDialog(activity.context, null);
        }
        else if (buddy.isBuddy())
        {
            activity.addFriend();
        }
        else
        {
            // 友達追加
            activity.sendAddFriendRequest();
        }
    }

    @Override
    public final void onError(final String errorMessageFromServer)
    {
        activity.dismissProgress();
        DialogUtil.createConfirmDialogFromRes(activity.context, R.string.qrcode_error_no_user_id_found, null);
    }

    @Override
    public final void onFailure(final Exception e)
    {
        activity.dismissProgress();
        ErrorDialogs.showErrorDialog(activity.context, e, null);
    }
}
