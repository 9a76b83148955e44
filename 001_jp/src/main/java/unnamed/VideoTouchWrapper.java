package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling of my preview: taps go to the gesture detector, and the same touches drag the
 * preview (VideoCallFragment.onMyViewTouch).
 */
final class VideoTouchWrapper {
    final VideoCallFragment owner;

    VideoTouchWrapper(VideoCallFragment owner) {
        this.owner = owner;
    }

    final View.OnTouchListener createListener(final GestureDetector detector) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return owner.onMyViewTouch(event);
            }
        };
    }
}
