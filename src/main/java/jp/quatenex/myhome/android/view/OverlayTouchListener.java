package jp.quatenex.myhome.android.view;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the write menu's dimmed background, outside its buttons, closes the menu. */
final class OverlayTouchListener implements View.OnTouchListener {
    final PostWriteMenu menu;

    OverlayTouchListener(PostWriteMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            menu.hide();
        }
        return true;
    }
}
