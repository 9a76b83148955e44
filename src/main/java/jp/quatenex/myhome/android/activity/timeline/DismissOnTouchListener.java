/*
 * Dismisses the held GroupHomeGuidePopup on any touch and returns false, so the touch is never
 * consumed by this listener.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.view.MotionEvent;
import android.view.View;

final class DismissOnTouchListener implements View.OnTouchListener
{

    final GroupHomeGuidePopup popup;
    
    DismissOnTouchListener(GroupHomeGuidePopup popup)
    {
    	this.popup = popup;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
    {
    	popup.dismiss();
        return false;
    }
}
