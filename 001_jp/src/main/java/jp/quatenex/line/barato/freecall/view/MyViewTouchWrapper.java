package jp.quatenex.line.barato.freecall.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Makes the touch listener of the own video: the gesture detector sees every event first, so a
 * tap toggles the call controls, and the fragment then drags the view.
 */
final class MyViewTouchWrapper {
    final VoipVideoFragment fragment;

    MyViewTouchWrapper(VoipVideoFragment fragment) {
        this.fragment = fragment;
    }

    final View.OnTouchListener createTouchListener(final GestureDetector detector) {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                detector.onTouchEvent(event);
                return fragment.handleTouch(event);
            }
        };
    }
}
