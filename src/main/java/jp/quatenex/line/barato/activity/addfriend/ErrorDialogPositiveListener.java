package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;

/**
 * The retry button of the SNS friend error dialog: fetches the platform's friends again.
 */
final class ErrorDialogPositiveListener implements DialogInterface.OnClickListener {

    final SnsFriendsListActivity activity;

    ErrorDialogPositiveListener(SnsFriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.fetchSnsFriends(activity.snsType);
    }
}
