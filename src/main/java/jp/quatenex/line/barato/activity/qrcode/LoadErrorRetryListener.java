/*
 * Retry button of the network error dialog from LoadQRCodeUrlTask. Instead of reloading, it opens
 * the QR scanner and then finishes the MyQRCodeActivity.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.DialogInterface;
import android.content.Intent;

final class LoadErrorRetryListener implements DialogInterface.OnClickListener
{
    final LoadQRCodeUrlTask parent;

    LoadErrorRetryListener(final LoadQRCodeUrlTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        parent.activity.startActivity(new Intent(parent.activity.context, QRCodeCaptureActivity2.class));
        parent.activity.finish();
    }
}
