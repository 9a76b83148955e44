/*
 * Retry button of VerifyLoginTask's network-error dialog. It runs verifyLogin again, which
 * replaces the previous progress dialog.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.DialogInterface;

final class VerifyDialogListener implements DialogInterface.OnClickListener
{
    final QRCodeLoggedInActivity activity;

    VerifyDialogListener(final QRCodeLoggedInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        activity.verifyLogin();
    }
}
