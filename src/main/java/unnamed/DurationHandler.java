/*
 * Polls the active call's duration once a second and sends it as event 100 through
 * EventDispatcher. After each poll the handler reposts its own tick message, so the loop continues
 * until DurationTicker removes that message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class DurationHandler extends Handler {
    final DurationTicker outer;
    private EventDispatcher eventDispatcher;

    DurationHandler(DurationTicker durationTicker) {
        outer = durationTicker;
        eventDispatcher = EventDispatcher.getInstance();
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        int duration = VoipManager2.getInstance().getDuration();
        // A negative duration is skipped. With no active session, getDuration returns 0, and that
        // value is still sent.
        if (duration >= 0) {
            eventDispatcher.dispatch(100, Integer.valueOf(duration));
        }

        sendEmptyMessageDelayed(DurationTicker.MSG_TICK, 1000);

    }
}
