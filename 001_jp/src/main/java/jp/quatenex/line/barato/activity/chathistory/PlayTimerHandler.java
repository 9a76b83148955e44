package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;
import android.os.Message;

/**
 * Ticks the overlay's play timer once a second while message 1994 keeps being re-sent.
 */
final class PlayTimerHandler extends Handler {
    final VideoOverlay owner;

    PlayTimerHandler(VideoOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1994) {
            owner.updateTimer();
            // The chain ends when scheduleHide(false) removes the pending message.
            sendEmptyMessageDelayed(1994, 1000L);
        }
    }
}
