/*
 * Turns proximity sensor callbacks into event 103 with a Boolean, but only while started.
 * Listening begins in the constructor, so the near state is tracked even before start. Start
 * replays a current near state as true. Stop unregisters the sensor and, if the sensor was near,
 * sends false before clearing started, so receivers are not left in the near state.
 */
package unnamed;

import android.content.Context;

public final class ProximityWatcher implements ProximityCallback {

    private ProximitySensorManager sensor = null;
    private boolean started = false;
    private boolean nearby = false;
    private boolean listening = false;

    /**
     * With a null context no sensor is created. Start and stop then only toggle flags and send
     * events from the stored state.
     */
    public ProximityWatcher(Context context) {
        if (context != null) {
            if (sensor == null)
                sensor = new ProximitySensorManager(context, this);
            sensor.startListening();
            listening = true;
        }
    }

    @Override
    public final void onFar() {
        nearby = false;
        if (started)
            EventDispatcher.getInstance().dispatch(103, Boolean.valueOf(false));
    }

    @Override
    public final void onNear() {
        nearby = true;
        if (started)
            EventDispatcher.getInstance().dispatch(103, Boolean.valueOf(true));
    }

    public final void start() {
        if (sensor != null && !listening) {
            sensor.startListening();
            listening = true;
        }
        if (!started) {
            started = true;
            if (nearby)
                onNear();
        }
    }

    public final void stop() {
        if (sensor != null)
            sensor.stopListening();
        listening = false;
        if (started) {
            if (nearby)
                onFar();
            started = false;
        }
    }
}
