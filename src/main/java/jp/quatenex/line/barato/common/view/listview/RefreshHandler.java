/*
 * Runs the timed header-title steps for ExRefreshableListView on the handler's thread, reading the
 * titles and the mode flag from the owner each time a message is handled.
 */
package jp.quatenex.line.barato.common.view.listview;

import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {

	final ExRefreshableListView owner;

	RefreshHandler(ExRefreshableListView owner) {
		this.owner = owner;
	}

	// Message 1 shows the first header title, message 2 the second one.
	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// With the mode off, a message is dropped and no follow-up is queued, so the sequence ends
		// there.
		if (owner.useLongPullDownEvent) {
			switch (msg.what) {
			case 1:
				owner.s().setHeaderTitleText(owner.firstHeaderTitle);
				owner.headerState = 11;
				// Queued 5000 ms after message 1 is handled, so the second title appears about 10
				// s after the start.
				sendEmptyMessageDelayed(2, 5000);
				break;
			case 2:
				owner.headerState = 12;
				owner.s().setHeaderTitleText(owner.secondHeaderTitle);
				break;
			default:
				break;
			}
		}
	}
}
