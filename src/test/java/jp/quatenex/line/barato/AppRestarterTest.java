package jp.quatenex.line.barato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppRestarterTest {

    @Test
    public void restartKeepingTheProcessOpensTheLauncherScreenInAFreshTask() {
        Application app = RuntimeEnvironment.getApplication();

        AppRestarter.restart(app, true);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("jp.quatenex.line.barato.activity.SplashActivity", started.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertTrue((started.getFlags() & flags) == flags);
    }
}
