/*
 * Drives the overlay's once-per-second timer. Each message calls updateTimer and queues message
 * 1994 again after 1000 ms, so a single message starts a repeating loop.
 */
package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;
import android.os.Message;

final class TickHandler extends Handler {
    final VideoOverlay owner;

    TickHandler(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.updateTimer();
        sendEmptyMessageDelayed(1994, 1000L);
    }
}
