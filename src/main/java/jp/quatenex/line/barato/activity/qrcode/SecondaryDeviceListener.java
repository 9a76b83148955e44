/*
 * Button of the dialog that VerifyLoginTask shows for NOT_ALLOWED_SECONDARY_DEVICE. Like
 * NotAvailableSessionListener, it opens the QR scanner and then finishes the login screen.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Secondary device not allowedの時のボタンクリックハンドラ
 */
final class SecondaryDeviceListener implements DialogInterface.OnClickListener
{
    final QRCodeLoggedInActivity activity;

    SecondaryDeviceListener(final QRCodeLoggedInActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.startActivity(new Intent(activity, QRCodeCaptureActivity2.class));
        activity.finish();
    }
}
