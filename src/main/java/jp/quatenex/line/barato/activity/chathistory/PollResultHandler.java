package jp.quatenex.line.barato.activity.chathistory;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import unnamed.BuddyOnAir;

/**
 * Brings a polled on-air item from the polling thread to the main thread.
 */
final class PollResultHandler extends Handler {
    final VideoOverlay owner;

    PollResultHandler(VideoOverlay owner) {
        super(Looper.getMainLooper());
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 0 && msg.obj instanceof BuddyOnAir) {
            owner.onItemUpdated((BuddyOnAir) msg.obj);
        }
    }
}
