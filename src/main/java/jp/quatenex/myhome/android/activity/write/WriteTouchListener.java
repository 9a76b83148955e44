package jp.quatenex.myhome.android.activity.write;

import android.view.MotionEvent;
import android.view.View;

/**
 * 이벤트를 소비하지 않도록 하기 위해 return false 하기 위해 별도로 정의한 Listener
 *
 */
final class WriteTouchListener implements View.OnTouchListener {

	final WriteBaseActivity activity;

	WriteTouchListener(WriteBaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * handleTouch runs for every touch event, including moves and lifts, before the view's own
	 * handling.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		activity.hideAttachments();
		return false;
	}
}
