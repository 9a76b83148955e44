/*
 * Mirrors touch down and touch up onto the pressed state of the keypad's clear button.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class PressedTouchListener implements View.OnTouchListener {
  private final CallKeypad owner;

  PressedTouchListener(final CallKeypad owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      this.owner.clearButton.setPressed(true);
    }
    else if (event.getAction() == MotionEvent.ACTION_UP) {
      this.owner.clearButton.setPressed(false);
    }

    // Returning false leaves the event unconsumed, so the view's own click and press handling
    // still run.
    return false;
  }
}
