/*
 * Listener that updateList gives to the zero view; a click opens the timeline post write screen,
 * with null as the second argument.
 */
package jp.quatenex.myhome.android.activity.timeline;

import android.view.View;

import jp.quatenex.myhome.android.activity.write.PostWriteActivity;

final class WriteClickListener implements android.view.View.OnClickListener {
    TimelineController controller;
    
    WriteClickListener(TimelineController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onClick(View view) {
        PostWriteActivity.startTimelineWrite(controller.activity, null);
    }
}
