/*
 * Dialog button listener for the capture activity. Once any button is pressed, the dialog flag is
 * cleared and scanning resumes.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.DialogInterface;

final class ResetDialogClickListener
  implements DialogInterface.OnClickListener
{
  final QRCodeCaptureActivity2 activity;

  ResetDialogClickListener(QRCodeCaptureActivity2 paramQRCodeCaptureActivity2)
  {
    this.activity = paramQRCodeCaptureActivity2;
  }

  /**
   * Runs for any button: clears dialogShown and restarts the scanner.
   */
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.dialogShown = false;
    this.activity.scanner.restartPreview();
  }
}
