package jp.quatenex.myhome.android.activity.write;

import android.view.MotionEvent;
import android.view.View;

/** Touching the text field closes the attachment panel, so the keyboard has the room. */
final class EditTextTouchListener implements View.OnTouchListener {
    final WriteBaseActivity activity;

    EditTextTouchListener(WriteBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideAttachments();
        }
        return false;
    }
}
