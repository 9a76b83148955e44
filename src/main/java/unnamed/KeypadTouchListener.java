package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Virtual keypad touch event listener.
 */
final class KeypadTouchListener implements View.OnTouchListener {
  private final CallKeypad owner;

  KeypadTouchListener(final CallKeypad owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN: {
        // Pressed, pass on the key's character from its tag
        String dtmfKey = (String)v.getTag();
        try {
          this.owner.appendChar(dtmfKey.charAt(0));
        } catch (final Exception e) {
          e.printStackTrace();
        }
        break;
      }

      case MotionEvent.ACTION_MOVE: {
        // Release the key once the touch leaves its bounds
        v.getHitRect(this.owner.hitRect);
        int x = (int)(v.getLeft() + event.getX());
        int y = (int)(v.getTop() + event.getY());
        if (!this.owner.hitRect.contains(x, y)) {
          this.owner.releaseKey();
        }
        break;
      }

      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_OUTSIDE: {
        // Key up, release it
        this.owner.releaseKey();
        break;
      }
    }
    // Returning false leaves the touch unconsumed.
    return false;
  }
}
