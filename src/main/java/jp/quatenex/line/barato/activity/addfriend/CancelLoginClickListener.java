package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;

/**
 * Negative button of the Facebook confirm dialog: the friends are not sent and no sync starts.
 */
final class CancelLoginClickListener implements DialogInterface.OnClickListener {

    final SnsFriendsConnector owner;
    final SnsFriendsListener callback;

    CancelLoginClickListener(SnsFriendsConnector owner, SnsFriendsListener callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
