/*
 * Touch hook that, on every touch it receives, sets the activity's message list transcript mode to
 * 1 and returns false, so the touch still reaches the view's own handling.
 */
package jp.quatenex.line.barato.activity.simpleprofile;

import android.view.MotionEvent;
import android.view.View;

import jp.quatenex.line.barato.activity.chathistory.ListViewScrollUtil;

final class ActivityTouchListener implements View.OnTouchListener {
	final SimpleProfileActivity activity;

	ActivityTouchListener(SimpleProfileActivity activity) {
		this.activity = activity;
	}

	@Override
    public final boolean onTouch(View v, MotionEvent e) {
    	ListViewScrollUtil.setTranscriptMode(activity.messageList, 1);
    	return false;
    }
}
