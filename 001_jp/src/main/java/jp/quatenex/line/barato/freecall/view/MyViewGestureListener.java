package jp.quatenex.line.barato.freecall.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A tap on the own (small) video shows the call controls when they are hidden and hides them when they
 * are shown. Drags are left to the view's touch listener.
 */
final class MyViewGestureListener extends GestureDetector.SimpleOnGestureListener {
    final VoipVideoFragment fragment;

    MyViewGestureListener(VoipVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        fragment.friendShown = !fragment.friendShown;
        fragment.setControlsVisible(fragment.friendShown);
        return true;
    }
}
