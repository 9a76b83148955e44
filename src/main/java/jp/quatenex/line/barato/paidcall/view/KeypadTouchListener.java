package jp.quatenex.line.barato.paidcall.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Plays a key's tone from the moment it is pressed until it is let go.
 */
final class KeypadTouchListener implements View.OnTouchListener {
    final KeypadButtonView view;

    KeypadTouchListener(KeypadButtonView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            KeypadButtonView.startTone(view, v.getId());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            KeypadButtonView.stopTone(view);
        }
        // Not consumed, so the click still sends the key.
        return false;
    }
}
