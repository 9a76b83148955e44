package jp.quatenex.line.barato.activity.qrcode;

import android.content.DialogInterface;

/**
 * The confirm button of the "reset QR code" dialog: fetches a new URL for the code, which
 * replaces the one on screen and is announced by a toast.
 */
final class ConfirmListener implements DialogInterface.OnClickListener {
    final MyQRCodeActivity activity;

    ConfirmListener(MyQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.loadCode(true);
    }
}
