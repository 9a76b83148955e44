package jp.quatenex.line.barato.activity.chathistory.richmenu;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the menu image reports its point in view coordinates; the listener finds the area
 * under it.
 */
final class RichMenuTouchListener implements View.OnTouchListener {

    final OARichMenuView view;

    RichMenuTouchListener(OARichMenuView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && view.menuListener != null) {
            view.menuListener.onClick(-1, (int) event.getX(), (int) event.getY());
        }
        return true;
    }
}
