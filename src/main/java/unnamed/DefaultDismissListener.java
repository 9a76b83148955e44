/*
 * Fallback button handler that DialogHelper uses when no OK listener is given; it only dismisses.
 */
package unnamed;

import android.content.DialogInterface;

final class DefaultDismissListener implements DialogInterface.OnClickListener {
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    DialogHelper.dismissSafely(dialog);
  }
}
