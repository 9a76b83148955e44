/*
 * Handles a tap on the gallery control of the QR capture screen. It logs an analytics event, then
 * asks the system for any image with a GET_CONTENT intent. The picked image returns to the
 * activity's onActivityResult under request code 0.
 */
package jp.quatenex.line.barato.activity.qrcode;

import android.content.Intent;
import android.view.View;

import jp.quatenex.line.barato.common.passlock.PassLockManager;

import unnamed.AnalyticsEvent;
import unnamed.EventReporter;

final class GalleryClickListener
  implements View.OnClickListener
{
  final QRCodeCaptureActivity2 activity;

  GalleryClickListener(QRCodeCaptureActivity2 paramQRCodeCaptureActivity2)
  {
    this.activity = paramQRCodeCaptureActivity2;
  }

  public final void onClick(View paramView)
  {
    EventReporter.newBuilder(AnalyticsEvent.ADDFRIENDS_CLICK_GALLERY_IN_QRCODE).send();
    Intent localIntent = new Intent();
    localIntent.setType("image/*");
    localIntent.setAction("android.intent.action.GET_CONTENT");
    this.activity.startActivityForResult(localIntent, 0);
    // These two steps run after the picker is launched, while the activity is about to pause for
    // it.
    this.activity.finishOnPause = false;
    PassLockManager.getInstance().skipNextLock();
  }
}
