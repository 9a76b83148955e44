package jp.quatenex.line.barato.access.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import java.util.List;

import jp.quatenex.line.barato.service.push.WatchConnectionState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Only a bound watch hears of messages and events, none once the service is gone; only positive event counts reach it;
 * a start with an unknown action stops the service.
 */
@RunWith(RobolectricTestRunner.class)
public class LineAccessServiceForWatchTest {

    private static final String ACTIONS = "jp.quatenex.line.barato.access.remote.action.";

    private final WatchCallback watch = new WatchCallback();

    @Test
    public void onlyABoundWatchHearsOfMessagesAndEventsAndNoneOnceTheServiceIsGone() {
        Application app = RuntimeEnvironment.getApplication();
        WatchConnectionState.getInstance().reset();
        PushMessageForWatch message = new PushMessageForWatch("Hi", 1L, "0:00", "u1");
        LineAccessServiceForWatch.notifyNewMessage(app, message);
        assertNull(shadowOf(app).getNextStartedService());

        ServiceController<LineAccessServiceForWatch> service = Robolectric.buildService(LineAccessServiceForWatch.class).create();
        assertNotNull(service.get().onBind(new Intent(ACTIONS + "CONNECT")));
        LineAccessServiceForWatch.notifyNewMessage(app, message);
        // the app's own start (BackgroundInitTask's event) may reach the bound watch too, before or after it
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (!(ACTIONS + "NEW_MESSAGE_RECEIVED").equals(started.getAction()));
        assertTrue(started.getParcelableExtra("KEY_PUSH_MESSAGE").toString().contains("CONTENT=Hi,"));

        service.destroy();
        while (shadowOf(app).getNextStartedService() != null) {
        }
        LineAccessServiceForWatch.notifyEvent(app, 3);
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void onlyPositiveEventCountsReachTheWatchAndAnUnknownActionStopsTheService() {
        LineAccessServiceForWatch service = Robolectric.buildService(LineAccessServiceForWatch.class).create().get();
        service.callbacks.register(watch);
        service.onStartCommand(new Intent(ACTIONS + "ON_EVENT").putExtra("KEY_EVENT_TYPE", 0), 0, 1);
        service.onStartCommand(new Intent(ACTIONS + "ON_EVENT"), 0, 2);
        service.onStartCommand(new Intent(ACTIONS + "ON_EVENT").putExtra("KEY_EVENT_TYPE", 3), 0, 3);
        assertEquals(List.of(3), watch.counts);

        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(ACTIONS + "STOP"), 0, 4));
        assertEquals(LineAccessServiceForWatch.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
