package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A money transfer's session: one loader and one finisher, waiters released, the session dropped when both end. */
@RunWith(RobolectricTestRunner.class)
public class TransferSessionTest {

    private final TransferRegistry registry = TransferRegistry.getInstance();

    @Test
    public void isDroppedFromTheRegistryOnceLoadAndFinishAreDone() {
        TransferSession session = registry.createSession(7, 1000L);
        assertSame(session, registry.getSession(7));
        assertTrue(session.startLoad());
        assertFalse(session.startLoad());
        session.finishLoad();
        assertSame(session, registry.getSession(7));
        assertTrue(session.startFinish());
        assertFalse(session.startFinish());
        session.finishAll();
        assertNull(registry.getSession(7));
    }

    @Test
    public void aWaiterIsReleasedWhenTheStageEnds() throws Exception {
        final TransferSession session = registry.createSession(8, 1000L);
        session.startFinish();
        Thread waiter = new Thread(session::awaitFinish);
        waiter.start();
        Thread.sleep(100);
        assertTrue(waiter.isAlive());
        session.finishAll();
        waiter.join(2000);
        assertFalse(waiter.isAlive());
    }

    @Test
    public void aFinishStartedFirstLeavesNoLoadToWaitFor() {
        TransferSession session = registry.createSession(9, 1000L);
        assertTrue(session.startFinish());
        assertFalse(session.startLoad());
        session.awaitLoad();
        assertTrue(session.cancel());
        assertFalse(session.cancel());
    }

    @Test
    public void aNewSessionUnderTheSameIdReleasesTheOldOnesWaiters() throws Exception {
        final TransferSession old = registry.createSession(10, 1000L);
        old.startLoad();
        Thread waiter = new Thread(old::awaitLoad);
        waiter.start();
        TransferSession replacement = registry.createSession(10, 2000L);
        waiter.join(2000);
        assertFalse(waiter.isAlive());
        assertSame(replacement, registry.getSession(10));
    }
}
