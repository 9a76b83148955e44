package jp.quatenex.line.barato.activity.chathistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A chat's read mark: sent once for each newer message, kept as pending when the send fails. */
public class ReadMarkerTrackerTest {

    private final ReadMarkerTracker tracker = new ReadMarkerTracker();

    @Test
    public void marksEachNewerMessageReadOnce() {
        assertTrue(tracker.tryMarkRead("10"));
        assertFalse(tracker.tryMarkRead("10"));
        assertFalse(tracker.tryMarkRead("9"));
        tracker.onReadReceived("10");
        assertFalse(tracker.tryMarkRead("10"));
        assertTrue(tracker.tryMarkRead("11"));
        assertFalse(tracker.tryMarkRead("not a number"));
    }

    @Test
    public void aFailedSendStaysPendingUntilAMarkGoesThrough() {
        assertTrue(tracker.tryMarkRead("5"));
        tracker.onSendReceived("5");
        assertEquals(5L, tracker.consumePending());
        assertTrue(tracker.tryMarkRead("5"));
        assertEquals(-1L, tracker.consumePending());
    }

    @Test
    public void aNewerReadMarkDropsTheOlderPendingOne() {
        tracker.tryMarkRead("5");
        tracker.onSendReceived("5");
        tracker.onReadReceived("8");
        assertEquals(-1L, tracker.consumePending());

        tracker.onSendReceived("12");
        assertEquals(12L, tracker.consumePending());
        assertTrue(tracker.tryMarkRead("20"));
        assertEquals(-1L, tracker.consumePending());
    }
}
