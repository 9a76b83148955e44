/*
 * Registers a ProximityListener on the default sensor of type 8 when one exists, and shares with
 * it the ProximityCallback and the near flag that the listener reads and rewrites. stopListening
 * unregisters and drops that listener, and does nothing if none was registered.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public final class ProximitySensorManager {
    private final Context context;
    final ProximityCallback callback;
    private ProximityListener listener;
    /**
     * Starts false, so ProximityListener's threshold-retuning branch stays off until a reading has
     * counted as near.
     */
    boolean near = false;

    public ProximitySensorManager(Context context, ProximityCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public final void startListening() {
        SensorManager sensorManager = (SensorManager) this.context.getSystemService("sensor");
        Sensor proximitySensor = sensorManager.getDefaultSensor(8);
        if (proximitySensor != null) {
            this.listener = new ProximityListener(this);
            sensorManager.registerListener(this.listener, proximitySensor, 3);
        }

    }

    public final void stopListening() {
        if (this.listener != null) {
            SensorManager sensorManager = (SensorManager) this.context.getSystemService("sensor");
            Sensor proximitySensor = sensorManager.getDefaultSensor(8);
            sensorManager.unregisterListener(this.listener, proximitySensor);
            this.listener = null;
        }

    }
}
