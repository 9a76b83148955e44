/*
 * Button on MyQRCodeActivity that opens the QR scanner and finishes the current screen, so going
 * back from the scanner does not return to it.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.Intent;
import android.view.View;

final class ShowScannerListener implements View.OnClickListener
{
    final MyQRCodeActivity activity;

    ShowScannerListener(final MyQRCodeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v)
    {
        final Intent intent = new Intent(activity.context, QRCodeCaptureActivity2.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
