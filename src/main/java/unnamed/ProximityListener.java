/*
 * Classifies proximity readings as near or far against an adaptive threshold and reports each
 * changed reading to the owning ProximitySensorManager's callback, if one is set. The first
 * onAccuracyChanged seeds the threshold from the sensor's maximum range. onSensorChanged may
 * retune it when a reading rises while the manager's near flag is set, and writes that flag after
 * each classification.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class ProximityListener
        implements SensorEventListener
{
    /**
     * Starts at -1, which differs from any non-negative reading, so the first sensor event is
     * processed.
     */
    private float lastDistance;
    private float threshold;
    private boolean firstReading;
    final ProximitySensorManager screenOnCallback;

    ProximityListener(ProximitySensorManager manager) {
        this.screenOnCallback = manager;
        this.firstReading = true;
        // At first the 0 threshold counts only readings of 0 or below as near, until
        // onAccuracyChanged seeds it.
        this.threshold = 0.0F;
        this.lastDistance = -1.0F;
    }

    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        if (this.firstReading) {
            // E.g. maximum range 5.0 gives threshold 0.45; later accuracy changes leave it alone.
            this.threshold = 0.09F * sensor.getMaximumRange();
            if (AppConfig3.debug) {
                new StringBuilder("ProximityListener.onAccuracyChanged : ").append(sensor.getMaximumRange())
                        .append(" Range => ").append(this.threshold).append(" accuracy => ").append(accuracy);
            }

            this.firstReading = false;
        }

    }

    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == 8) {
            float sensorDistance = event.values[0];
            // Repeated identical values are ignored, so callbacks fire per changed reading, not
            // per transition: 0.0 then 0.1 under threshold 0.45 calls onNear twice.
            if (sensorDistance != this.lastDistance) {
                if (this.lastDistance < sensorDistance && this.screenOnCallback.near) {
                    if (sensorDistance < this.threshold) {
                        if (AppConfig3.debug) {
                            new StringBuilder("onSensorChanged range is too big prev[").append(this.lastDistance)
                                    .append("] sensor[").append(sensorDistance).append("] range[")
                                    .append(this.threshold).append("]");
                        }

                        // A rise still under the threshold while near shrinks it to a tenth, so a
                        // positive reading then counts as far: last 0.0, reading 0.3, threshold
                        // 0.45 becomes 0.03 and 0.3 is far.
                        this.threshold = sensorDistance * 0.1F;
                    } else {
                        if (AppConfig3.debug) {
                            new StringBuilder("onSensorChanged changeRange: prev[").append(this.lastDistance)
                                    .append("] sensor[").append(sensorDistance).append("] range[")
                                    .append(this.threshold).append("]");
                        }

                        // Keeps the threshold at least the previous reading; e.g. last 0.0,
                        // reading 5.0, threshold 0.45 stays 0.45 and 5.0 is far.
                        this.threshold = Math.max(this.threshold, this.lastDistance);
                    }
                }

                this.lastDistance = sensorDistance;
                if (AppConfig3.debug) {
                    new StringBuilder("onSensorChanged ").append(sensorDistance).append(" : ").append(this.threshold);
                }

                if (sensorDistance <= this.threshold) {
                    if (AppConfig3.debug) {
                        new StringBuilder("onSensorChanged setClose => ").append(sensorDistance).append(" : ")
                                .append(this.threshold);
                    }

                    if (this.screenOnCallback.callback != null) {
                        this.screenOnCallback.callback.onNear();
                    }

                    this.screenOnCallback.near = true;
                } else {
                    if (AppConfig3.debug) {
                        new StringBuilder("onSensorChanged setAway => ").append(sensorDistance).append(" : ")
                                .append(this.threshold);
                    }

                    if (this.screenOnCallback.callback != null) {
                        this.screenOnCallback.callback.onFar();
                    }

                    this.screenOnCallback.near = false;
                }
            }

        }
    }
}
