/*
 * View click handler that cancels the keypad's popup; popup must be set before a click arrives.
 */
package unnamed;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
  private final CallKeypad owner;

  DismissClickListener(final CallKeypad owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    this.owner.popup.cancel();
  }
}
