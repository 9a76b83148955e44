/*
 * Separates a short tap on the chat list from a drag, and hides the input panels on a tap.
 * ACTION_DOWN records the time and point. ACTION_MOVE cancels the tap after more than 3.33 dp of
 * movement on either axis. ACTION_UP hides the panels only if the tap is still live. Returning
 * false lets the list handle the event as well.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DisplayUtils;

final class ChatTouchListener
    implements android.view.View.OnTouchListener
{
    final ChatHistoryActivity activity;

    ChatTouchListener(ChatHistoryActivity chathistoryactivity)
    {
        activity = chathistoryactivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        // Each touch sets transcript mode 1 and enables fast scroll before the action is examined.
        activity.contentsView.setTranscriptMode(1);
        activity.contentsView.setFastScrollEnabled(true);
        switch (motionevent.getAction())
        {
        case MotionEvent.ACTION_DOWN:
            activity.contentsView.hidePopup();
            activity.touchStarted = true;
            activity.touchDownTime = System.currentTimeMillis();
            activity.touchDownPoint = new PointF(motionevent.getX(), motionevent.getY());
            break;

        case MotionEvent.ACTION_UP:
            // a short tap hides the attachment panel
            long l = System.currentTimeMillis() - activity.touchDownTime;
            // A 150 ms tap with no uncomposed text in the input hides the panels. A 250 ms press,
            // a cancelled drag, or uncomposed text leaves them shown.
            if (activity.touchStarted && l > 0L && l < 200L && !activity.chatInputView.hasUncomposedText())
            {
                activity.touchStarted = false;
                activity.hideInputPanels();
            }
            break;

        case MotionEvent.ACTION_MOVE:
            if (activity.touchStarted && activity.touchDownPoint != null)
            {
                float f = Math.abs(activity.touchDownPoint.x - motionevent.getX());
                float f1 = Math.abs(activity.touchDownPoint.y - motionevent.getY());
                if (f > DisplayUtils.dpToPx(3.33F) || f1 > DisplayUtils.dpToPx(3.33F))
                {
                    activity.touchStarted = false;
                }
            }
            break;

        default:
            break;
        }
        return false;
    }
}
