/*
 * Reports the stored value to the profile dialog's callback through onMidChanged, when a callback
 * is set, before dismissing the dialog; an IllegalArgumentException from dismiss is ignored.
 */
package jp.quatenex.line.barato.activity.profiledialog;

import android.content.DialogInterface;

final class SelectClickListener
  implements DialogInterface.OnClickListener
{
  final ProfileDialog dialog;
  final String value;

  SelectClickListener(ProfileDialog dialog, String value)
  {
    this.dialog = dialog;
    this.value = value;
  }

  public final void onClick(DialogInterface dialogInterface, int check) {
    if (this.dialog.callback != null) {
      this.dialog.callback.onMidChanged(this.value);
    }
    ProfileDialog dialog = this.dialog;
    try {
      dialog.dismiss();
    } catch (IllegalArgumentException e) {
    }
  }
}
