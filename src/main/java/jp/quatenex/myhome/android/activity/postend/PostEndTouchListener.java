/*
 * Touch handler for the comment input. When a touch ends or is cancelled while the activity is
 * resumed, it opens the keyboard, and every event is then passed on to editText.
 */
package jp.quatenex.myhome.android.activity.postend;

import android.view.MotionEvent;
import android.view.View;

final class PostEndTouchListener
    implements android.view.View.OnTouchListener
{

    final PostEndActivity activity;

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if(activity.resumed)
                activity.showKeyboard(true);
            break;
        }
        // The editor's own return value becomes this listener's result.
        return activity.editText.onTouchEvent(motionevent);
    }

    PostEndTouchListener(PostEndActivity postendactivity)
    {
        super();
        activity = postendactivity;
    }
}
