package jp.quatenex.line.barato.activity.chathistory;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the message list closes the input's keyboard and panels; the list still scrolls. */
final class ListTouchListener implements View.OnTouchListener {

    final ChatHistoryActivity activity;

    ListTouchListener(ChatHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideInputPanels();
        }
        return false;
    }
}
