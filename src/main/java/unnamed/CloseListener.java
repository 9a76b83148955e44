/*
 * Dialog button handler that dismisses the clicked dialog, whichever button fired.
 */
package unnamed;

import android.content.DialogInterface;

final class CloseListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    DialogHelper.dismissSafely(dialog);
  }
}
