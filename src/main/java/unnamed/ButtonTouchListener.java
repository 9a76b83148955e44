package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Plays a keypad key's tone while the key is held: from the press until the finger lifts or
 * slides off the key. The key's tag is the character it types.
 */
final class ButtonTouchListener implements View.OnTouchListener {
    final DialerFragment owner;

    ButtonTouchListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.playTone(((String) v.getTag()).charAt(0));
                break;
            case MotionEvent.ACTION_MOVE:
                v.getHitRect(owner.screenRect);
                if (!owner.screenRect.contains((int) (v.getLeft() + event.getX()), (int) (v.getTop() + event.getY()))) {
                    owner.stopTone();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                owner.stopTone();
                break;
            default:
                break;
        }
        // Not consumed, so the key's click still types it.
        return false;
    }
}
