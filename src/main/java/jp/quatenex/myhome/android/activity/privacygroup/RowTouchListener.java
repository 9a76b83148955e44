/*
 * Starts a row move as soon as a finger touches a row, reading the row position from the touched
 * view's Integer tag and calling the row view's listener.
 */
package jp.quatenex.myhome.android.activity.privacygroup;

import android.view.MotionEvent;
import android.view.View;

final class RowTouchListener
    implements View.OnTouchListener
{

    final PrivacyGroupSettingsRowView rowView;

    RowTouchListener(PrivacyGroupSettingsRowView privacygroupsettingsrowview)
    {
        rowView = privacygroupsettingsrowview;
    }

    public final boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
        default:
            break;

        case MotionEvent.ACTION_DOWN:
            // Only ACTION_DOWN is handled; a null listener or a non-Integer tag skips the call.
            if (rowView.listener != null)
            {
                Object obj = v.getTag();
                if (obj instanceof Integer)
                    rowView.listener.onMoveStart(((Integer)obj).intValue());
            }
            break;
        }
        // Returning false leaves the event unconsumed, so normal click handling still runs.
        return false;
    }
}
