package jp.quatenex.line.barato.activity.multidevice;

import android.content.DialogInterface;

/**
 * The user confirmed to take over an identifier that is in use: the account is sent again as a
 * final submit.
 */
final class ReauthListener implements DialogInterface.OnClickListener {
    final RegisterEmailAccountCallback callback;
    final RegisterEmailAccountActivity activity;

    ReauthListener(RegisterEmailAccountCallback callback, RegisterEmailAccountActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.registerAccount(true);
    }
}
