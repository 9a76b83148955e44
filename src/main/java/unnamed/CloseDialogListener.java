/*
 * Dialog button handler that dismisses its dialog through DialogHelper.dismissSafely, holding a
 * reference to the keypad.
 */
package unnamed;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
  private final CallKeypad owner;

  CloseDialogListener(final CallKeypad owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    DialogHelper.dismissSafely(dialog);
  }
}
