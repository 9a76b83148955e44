/*
 * Polls call quality every second and maps it to a state: 0 for a quality of 70 or more, 2
 * otherwise. Event 101 is sent only on a change. The stored state updates only if a listener took
 * the event, so an undelivered change is retried on the next tick. For example, a quality of 85
 * gives 0 and sends nothing, then 60 gives 2 and sends it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class QualityHandler extends Handler {
    final QualityTicker outer;

    private EventDispatcher eventDispatcher;

    QualityHandler(QualityTicker qualityTicker) {
        super();

        outer = qualityTicker;
        eventDispatcher = EventDispatcher.getInstance();
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        float quality = VoipManager2.getInstance().getQuality();

        int qualityState = quality >= 70.0F ? 0 : 2;

        if ((outer.qualityState != qualityState)
                && (eventDispatcher.dispatch(101, Integer.valueOf(qualityState)))) {
            outer.qualityState = qualityState;

        }

        sendEmptyMessageDelayed(QualityTicker.MSG_TICK, 1000);

    }
}
