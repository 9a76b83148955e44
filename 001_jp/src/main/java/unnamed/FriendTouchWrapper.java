package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling of the friend's video: every touch goes to the gesture detector, which takes the
 * whole gesture.
 */
final class FriendTouchWrapper {
    final VideoCallFragment owner;

    FriendTouchWrapper(VideoCallFragment owner) {
        this.owner = owner;
    }

    final View.OnTouchListener createListener(final GestureDetector detector) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        };
    }
}
