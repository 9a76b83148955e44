/*
 * Button handler used by showError; it dismisses the dialog and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    DialogHelper.dismissSafely(dialog);
  }
}
