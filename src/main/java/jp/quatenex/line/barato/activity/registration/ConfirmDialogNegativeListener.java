package jp.quatenex.line.barato.activity.registration;

import android.content.DialogInterface;

/**
 * Declines the account found for the login; the user stays on the login screen.
 */
final class ConfirmDialogNegativeListener implements DialogInterface.OnClickListener
{
    final InputIdentifierActivity activity;

    ConfirmDialogNegativeListener(InputIdentifierActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
