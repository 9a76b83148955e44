package jp.quatenex.line.barato.activity.friendlist;

import android.content.Context;
import android.content.DialogInterface;

import unnamed.Buddy;

/**
 * Runs the tapped item of a buddy's action sheet. The sheet lists profile, then a free call for
 * one that is not a friend, then block and hide, so the positions shift with isFriend.
 */
final class FriendActionClickListener implements DialogInterface.OnClickListener {

    final FriendActionDialog dialog;
    final boolean isFriend;
    final Context context;
    final Buddy buddy;

    FriendActionClickListener(FriendActionDialog dialog, boolean isFriend, Context context, Buddy buddy) {
        this.dialog = dialog;
        this.isFriend = isFriend;
        this.context = context;
        this.buddy = buddy;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int item = which;
        if (isFriend && which >= 1) {
            item++;
        }
        switch (item) {
            case 0:
                dialog.onShowProfile();
                break;
            case 1:
                dialog.onFreeCallAction();
                break;
            case 2:
                dialog.onShowContact();
                break;
            case 3:
                dialog.onDelete();
                break;
            default:
                break;
        }
    }
}
