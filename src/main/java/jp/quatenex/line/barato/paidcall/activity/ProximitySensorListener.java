package jp.quatenex.line.barato.paidcall.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.View;

import unnamed.VoipInfo;

/**
 * Covers the call screen with the blind view while the phone is held to the ear, so the cheek
 * presses nothing, and uncovers it when the phone moves away. A reading below the sensor's range
 * counts as near.
 */
final class ProximitySensorListener implements SensorEventListener {
    final PaidCallActivity activity;

    ProximitySensorListener(PaidCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_PROXIMITY || activity.blindView == null) {
            return;
        }
        boolean near = VoipInfo.isProximityEnabled() && event.values[0] < event.sensor.getMaximumRange();
        activity.blindView.setVisibility(near ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // only the distance matters
    }
}
