package jp.quatenex.line.barato.freecall.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Makes the touch listener of the friend's video, which does not move: its events go to the
 * gesture detector, so a tap toggles the call controls.
 */
final class FriendViewTouchWrapper {
    final VoipVideoFragment fragment;

    FriendViewTouchWrapper(VoipVideoFragment fragment) {
        this.fragment = fragment;
    }

    final View.OnTouchListener createFriendTouchListener(final GestureDetector detector) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        };
    }
}
