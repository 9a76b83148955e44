package jp.quatenex.line.barato.activity.friendlist;

import android.content.DialogInterface;

/**
 * Positive button of the alert that a call is already going on. It only dismisses the dialog.
 */
final class FreeCallConfirmListener implements DialogInterface.OnClickListener {
    final FriendBuddyMenu owner;

    FreeCallConfirmListener(FriendBuddyMenu menu) {
        this.owner = menu;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
