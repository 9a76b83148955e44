package jp.quatenex.line.barato.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.time.Duration;

import jp.quatenex.line.barato.R;
import jp.quatenex.line.barato.activity.registration.SelectRegsiteringWayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.Host;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aFreshInstallStartsFromTheLauncherIntoTheRegistrationsFirstScreen() {
        Host host = new Host();

        Activity screen = host.launch(Duration.ofSeconds(10));

        assertTrue(String.valueOf(screen), screen instanceof SelectRegsiteringWayActivity);
        assertTrue(host.screen(), host.screen().contains(screen.getString(R.string.registration_way_phone_number)));
    }
}
