package jp.quatenex.line.barato.activity.addfriend;

import android.content.DialogInterface;

/**
 * The cancel button of the SNS friend error dialog: closes it and keeps the list as it is.
 */
final class ErrorDialogNegativeListener implements DialogInterface.OnClickListener {

    final SnsFriendsListActivity activity;

    ErrorDialogNegativeListener(SnsFriendsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
