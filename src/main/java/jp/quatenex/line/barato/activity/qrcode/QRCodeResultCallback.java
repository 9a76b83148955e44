/*
 * Hands each decoded ZXing scan Result to the capture activity's handleScanResult. handleResult
 * always returns true; the constructor passes the given Activity to the superclass.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.app.Activity;

import com.google.zxing.Result;
import unnamed.ViewportTracker;

final class QRCodeResultCallback extends ViewportTracker
{
  final QRCodeCaptureActivity2 activity;

  QRCodeResultCallback(QRCodeCaptureActivity2 paramQRCodeCaptureActivity2, Activity paramActivity)
  {
    super(paramActivity);
    this.activity = paramQRCodeCaptureActivity2;
  }

  @Override
  public final boolean handleResult(Result paramScanResult)
  {
    this.activity.handleScanResult(paramScanResult);
    return true;
  }
}
