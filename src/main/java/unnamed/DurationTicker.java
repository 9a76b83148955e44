/*
 * Starts and stops the one-second duration loop run by DurationHandler. The running flag makes
 * repeated start or stop calls no-ops, so at most one tick chain is queued.
 */
package unnamed;

import android.os.Handler;

public final class DurationTicker {
    static final int MSG_TICK = 1000;
    private Handler tickHandler;
    private boolean running = false;

    public DurationTicker() {
        // The handler binds to the Looper of the thread constructing the ticker, so every tick
        // runs on that thread.
        tickHandler = new DurationHandler(this);
    }

    public final void start() {
        if (!running) {
            running = true;
            tickHandler.sendEmptyMessage(MSG_TICK);
        }
    }

    public final void stop() {
        if (running) {
            running = false;
            tickHandler.removeMessages(MSG_TICK);
        }
    }

}
