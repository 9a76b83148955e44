package jp.quatenex.line.barato.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The main screen's tab events: MainTabManager dispatches them on this registry, and the tab pages
 * (timeline, friends, call history) hear them while they are registered.
 */
public class ListenerRegistryTest {

    private final ListenerRegistry registry = ListenerRegistry.getInstance();
    private final Object page = new Object();
    private final List<String> heard = new ArrayList<String>();

    @After
    public void tearDown() {
        registry.removeAll();
    }

    private MainEventListener recorder(final String name) {
        return new MainEventListener() {
            @Override
            public void onEvent(MainEvent event, Object arg1, Object arg2) {
                heard.add(name + ":" + event + ":" + arg1);
            }
        };
    }

    @Test
    public void registeredPageHearsTabEventsUntilItUnregisters() {
        registry.register(page, recorder("page"));

        registry.dispatch(MainEvent.TAP_SELECTED, "timeline", "friend");
        assertEquals(1, heard.size());
        assertEquals("page:TAP_SELECTED:timeline", heard.get(0));

        assertTrue(registry.unregister(page));
        registry.dispatch(MainEvent.TAP_CHANGED, "friend", "timeline");
        assertEquals(1, heard.size());
    }

    @Test
    public void secondRegistrationUnderTheSameKeyKeepsTheFirstListener() {
        assertFalse(registry.register(page, recorder("first")));
        assertTrue(registry.register(page, recorder("second")));

        registry.dispatch(MainEvent.TAP_SELECTED, "more", null);
        assertEquals(1, heard.size());
        assertTrue(heard.get(0).startsWith("first:"));
    }
}
