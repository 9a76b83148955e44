/*
 * Hides the MediaController when a finger goes down while it is showing. Returning false leaves
 * the touch unconsumed, so the touched view still handles it.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.view.MotionEvent;
import android.view.View;

final class MediaControllerTouchListener
    implements android.view.View.OnTouchListener
{
    final MediaController controller;

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent1)
    {
        if(motionevent1.getAction() == MotionEvent.ACTION_DOWN && controller.showing)
            controller.hide();
        return false;
    }

    MediaControllerTouchListener(MediaController mediacontroller1)
    {
        super();
        controller = mediacontroller1;
    }
}
