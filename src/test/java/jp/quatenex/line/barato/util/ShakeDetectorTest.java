package jp.quatenex.line.barato.util;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The shake gesture of the shake-to-add-friends screen: two opposite jolts within a second. */
@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {

    private ShakeDetector detector;
    private int shakes;

    @Before
    public void setUp() {
        detector = new ShakeDetector(RuntimeEnvironment.getApplication());
        detector.setShakeListener(new ShakeListener() {
            @Override
            public void onShake() {
                shakes++;
            }
        });
    }

    @Test
    public void aBackAndForthJoltIsAShake() {
        jolt(30f);
        jolt(-30f);
        assertEquals(1, shakes);
    }

    @Test
    public void oneJoltOrTheSameJoltTwiceIsNot() {
        jolt(30f);
        assertEquals(0, shakes);
        jolt(30f);
        assertEquals(0, shakes);
    }

    @Test
    public void aGentleMoveIsNotAJolt() {
        jolt(5f);
        jolt(-5f);
        assertEquals(0, shakes);
    }

    private void jolt(float x) {
        SensorEvent event = SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, 0f, 0f})
                .build();
        detector.onSensorChanged(event);
    }
}
