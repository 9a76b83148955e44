/*
 * Dialog button handler that hands the keypad an intent for ChargeActivity to launch, then
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import jp.quatenex.line.barato.paidcall.activity.ChargeActivity;

final class ChargeClickListener implements DialogInterface.OnClickListener {
  private final CallKeypad owner;

  ChargeClickListener(final CallKeypad owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The intent is built from the keypad's activity, so that field must be set when the button is
    // clicked.
    Intent intent = new Intent(owner.activity, ChargeActivity.class);
    this.owner.launchCharge(intent);
    DialogHelper.dismissSafely(dialog);
  }
}
