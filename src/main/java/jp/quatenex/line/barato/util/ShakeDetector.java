/*
 * Detects shakes from the first accelerometer. start registers this listener at the fastest rate,
 * and each reading passes a low-pass gravity filter. The remainder must show two strong jolts
 * within a second before the ShakeListener is called. stop and start toggle registration; the
 * gravity estimate persists across them, and restart also forgets the last jolt time.
 */
package jp.quatenex.line.barato.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public final class ShakeDetector implements SensorEventListener {

    private final SensorManager sensorManager;
    /**
     * With no listener set, readings still refine the gravity estimate but no jolt is recorded.
     */
    private ShakeListener listener;

    /**
     * Gravity starts at zero, so early readings show most of gravity as linear acceleration until
     * the filter settles.
     */
    private float[] gravity = {
        0.0f, 0.0f, 0.0f,
    };
    private float[] linearAcceleration = {
        0.0f, 0.0f, 0.0f,
    };
    private float[] previousLinearAcceleration = {
        0.0f, 0.0f, 0.0f,
    };
    private long lastShakeTime;
    private boolean running;

    public ShakeDetector(final Context context) {
        this.sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
    }

    public final void setShakeListener(ShakeListener listener) {
        this.listener = listener;
    }

    public final void start() {
        List<Sensor> sensorList = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        // Without an accelerometer nothing registers and running stays false.
        if (sensorList.size() > 0) {
            Sensor sensor = sensorList.get(0);
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST);
            running = true;
        }
    }

    public final void stop() {
        sensorManager.unregisterListener(this);
        running = false;
    }

    public final boolean isRunning() {
        return running;
    }

    /** Listens again from a clean start: an earlier jolt no longer counts toward a shake. */
    public final void restart() {
        stop();
        lastShakeTime = 0;
        start();
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // not used
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
        case Sensor.TYPE_ACCELEROMETER:
            // ローパス フィルタを使って、重力ファクタを消してください。
            float alpha = 0.1f;
            // Each reading moves the estimate 10% toward itself: gravity 0 and reading 9.8 give
            // 0.98.
            gravity[0] = alpha * event.values[0] + (1 - alpha) * gravity[0];
            gravity[1] = alpha * event.values[1] + (1 - alpha) * gravity[1];
            gravity[2] = alpha * event.values[2] + (1 - alpha) * gravity[2];

            linearAcceleration[0] = event.values[0] - gravity[0];
            linearAcceleration[1] = event.values[1] - gravity[1];
            linearAcceleration[2] = event.values[2] - gravity[2];

            float shakeThreshold = 22.0f;
            // Sum of absolute components: (15, 5, 4) gives 24, over 22, so it counts as a jolt.
            float delta = Math.abs(linearAcceleration[0]) + Math.abs(linearAcceleration[1]) + Math.abs(linearAcceleration[2]);
            if (delta > shakeThreshold && listener != null) {
                long now = System.currentTimeMillis();
                if (lastShakeTime > 0) {
                    // A second jolt within 1000 ms fires only if it differs enough from the first:
                    // (20, 5, 0) then (-20, -5, 0) differ by 50, over 45.
                    if (now < lastShakeTime + 1000) {
                        // 前フレームと比較して激しい揺れが1秒以内に2回　きたら発火。
                        delta = Math.abs(linearAcceleration[0] - previousLinearAcceleration[0])
                                + Math.abs(linearAcceleration[1] - previousLinearAcceleration[1])
                                + Math.abs(linearAcceleration[2] - previousLinearAcceleration[2]);
                        shakeThreshold = 45.0f;
                        if (delta > shakeThreshold) {
                            listener.onShake();
                        }
                    }
                }
                // Every jolt updates the time and vector whether or not it fired, so later jolts
                // compare against the latest one.
                lastShakeTime = now;
                previousLinearAcceleration[0] = linearAcceleration[0];
                previousLinearAcceleration[1] = linearAcceleration[1];
                previousLinearAcceleration[2] = linearAcceleration[2];
            }
            break;
        }
    }

}
