/*
 * Handles the my-QR-code control. It logs an analytics event, opens MyQRCodeActivity and finishes
 * the capture activity, so Back from the new screen does not return to the scanner.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.Intent;
import android.view.View;

import unnamed.AnalyticsEvent;
import unnamed.EventReporter;

final class MyQRCodeClickListener
  implements View.OnClickListener
{
  final QRCodeCaptureActivity2 activity;

  MyQRCodeClickListener(QRCodeCaptureActivity2 paramQRCodeCaptureActivity2)
  {
    this.activity = paramQRCodeCaptureActivity2;
  }

  public final void onClick(View paramView)
  {
    EventReporter.newBuilder(AnalyticsEvent.ADDFRIENDS_CLICK_MYQRCODE_IN_QRCODE).send();
    QRCodeCaptureActivity2 localQRCodeCaptureActivity2 = this.activity;
    Intent localIntent = new Intent(localQRCodeCaptureActivity2, MyQRCodeActivity.class);
    localQRCodeCaptureActivity2.startActivity(localIntent);
    localQRCodeCaptureActivity2.finish();
  }
}
