/*
 * Dismisses the profile dialog when the attached dialog is cancelled; an IllegalArgumentException
 * from dismiss, as when its window is already gone, is ignored.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.DialogInterface;

final class CancelDismissListener
  implements DialogInterface.OnCancelListener
{
  final ProfileDialog dialog;

  CancelDismissListener(ProfileDialog dialog)
  {
    this.dialog = dialog;
  }

  public final void onCancel(DialogInterface dialog) {
    ProfileDialog dialog2 = this.dialog;
    try {
      dialog2.dismiss();
    } catch (IllegalArgumentException e) {
    }
  }
}
