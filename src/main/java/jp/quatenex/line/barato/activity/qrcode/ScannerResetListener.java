/*
 * Clears the activity's dialogShown flag before restarting the scanner preview, so the flag is
 * already false when scanning resumes.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.DialogInterface;

/**
 * リトライダイアログを選んだ場合はスキャナを再起動する
 */
final class ScannerResetListener implements DialogInterface.OnClickListener
{
    final QRCodeCaptureActivity2 activity;

    ScannerResetListener(final QRCodeCaptureActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        activity.dialogShown = false;
        activity.scanner.restartPreview();
    }
}
