/*
 * Button of the session-expired dialog that VerifyLoginTask shows for NOT_AVAILABLE_SESSION. It
 * opens the QR scanner and then finishes the login screen.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Not available sessionが返された場合のリスナー
 */
final class NotAvailableSessionListener implements DialogInterface.OnClickListener
{
    final QRCodeLoggedInActivity activity;

    NotAvailableSessionListener(final QRCodeLoggedInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        activity.startActivity(new Intent(activity, QRCodeCaptureActivity2.class));
        activity.finish();
    }
}
