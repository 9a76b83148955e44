/*
 * Controls the quality polling loop. Each start resets the stored state to 0, so the first poll
 * reports only if quality is already below 70.
 */
package unnamed;

import android.os.Handler;

public final class QualityTicker {
    static final int MSG_TICK = 2000;

    private Handler tickHandler;
    private boolean running = false;

    /**
     * Package-private so QualityHandler can read and update it. It holds the last state a listener
     * actually received.
     */
    int qualityState = 0;

    public QualityTicker() {
        tickHandler = new QualityHandler(this);
    }

    public final void start() {
        if (!running) {
            running = true;
            qualityState = 0;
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
