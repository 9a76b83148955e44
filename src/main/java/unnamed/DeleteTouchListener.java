package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the delete key's image pressed while its touch area is held.
 */
final class DeleteTouchListener implements View.OnTouchListener {
    final DialerFragment owner;

    DeleteTouchListener(DialerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            owner.deleteImage.setPressed(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            owner.deleteImage.setPressed(false);
        }
        // Not consumed, so click and long click still delete.
        return false;
    }
}
