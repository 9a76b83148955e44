package jp.quatenex.line.barato.activity.shake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import java.time.Duration;

import jp.quatenex.line.barato.JobRun;
import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.addfriend.AddfriendActivity;
import jp.quatenex.line.barato.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import stubs.server.StubServer;
import unnamed.AccountManager;
import unnamed.AccountServiceClient;
import unnamed.GeoLocation;

@RunWith(RobolectricTestRunner.class)
public class ShakeJobTest {

    /** Two strong jolts, as the phone's accelerometer reports a shake. */
    private static void shake(JobRun run, Sensor accelerometer) {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        for (float x : new float[] { 40f, -40f }) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] { x, 0f, 0f }).build());
        }
        run.host.run(Duration.ofSeconds(3));
    }

    @Test
    public void twoPhonesShakenTogetherMatchAndAddEachOther() throws Exception {
        JobRun run = new JobRun();
        MainActivity main = run.registerNewAccount("United states", "2025550101", "Alice");
        StubServer server = JobRun.server();
        String me = AccountManager.getProfile().getMid();
        JobRun.User ivan = JobRun.user("2025550109", "Ivan");
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(35.68);
        here.setLongitude(139.76);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        run.tap(main.getString(R.string.main_header_controller_left_button_content_description));
        run.until(AddfriendActivity.class);
        run.tap(main.getString(R.string.addfriends_sync_timeline));
        run.until(ShakeActivity.class);
        // shaken alone: no one
        shake(run, accelerometer);
        run.untilShown(main.getString(R.string.shake_no_user));

        // Ivan shakes his phone at the same place
        GeoLocation place = new GeoLocation();
        place.latitude = 35.68;
        place.longitude = 139.76;
        AccountServiceClient talk = ivan.talk();
        talk.send_openProximityMatch(place);
        String ivansSession = talk.recv_openProximityMatch();
        shake(run, accelerometer);
        run.untilShown("Ivan");
        // the session's matching is over: the one found stays listed, chosen
        run.host.run(Duration.ofSeconds(10));
        run.tap(main.getString(R.string.shake_add));
        run.until(AddfriendActivity.class);
        assertEquals("FRIEND", server.relationOf(me, ivan.mid));
        // Ivan adds the one his session matched
        talk.send_getContactMidSet(ivansSession);
        assertEquals(java.util.Collections.singleton(me), talk.recv_getContactMidSet());
        talk.send_acceptProximityMatches(ivansSession, java.util.Collections.singleton(me));
        talk.recv_acceptProximityMatches();
        assertEquals("FRIEND", server.relationOf(ivan.mid, me));
    }
}
