package jp.quatenex.line.barato;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wake lock: held once while any tag is active, let go by timeout or release, not by a stale timer. */
@RunWith(RobolectricTestRunner.class)
public class WakeLockSchedulerTest {

    private final PowerManager.WakeLock lock = ((PowerManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "test");
    private final WakeLockScheduler scheduler = new WakeLockScheduler(lock);

    private void awaitReleased() throws InterruptedException {
        for (int i = 0; i < 100 && lock.isHeld(); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void holdsTheLockUntilTheTimeoutEnds() throws Exception {
        scheduler.acquire(WakeLockTag.FETCH_OP, 100L);
        assertTrue(lock.isHeld());
        awaitReleased();
        assertFalse(lock.isHeld());
    }

    @Test
    public void holdsWhileAnyTagIsActive() {
        scheduler.acquire(WakeLockTag.FETCH_OP, 0L);
        scheduler.acquire(WakeLockTag.FETCH_OP, 0L);
        scheduler.acquire(WakeLockTag.INACTIVE_REGULAR_EVENT_MANAGER, 0L);
        scheduler.release(WakeLockTag.FETCH_OP, 0);
        assertTrue(lock.isHeld());
        scheduler.release(WakeLockTag.INACTIVE_REGULAR_EVENT_MANAGER, 0);
        assertFalse(lock.isHeld());
    }

    @Test
    public void anAcquireWithoutTimeoutOutlastsTheEarlierTimer() throws Exception {
        scheduler.acquire(WakeLockTag.FETCH_OP, 50L);
        scheduler.acquire(WakeLockTag.FETCH_OP, 0L);
        scheduler.release(WakeLockTag.FETCH_OP, 1);
        Thread.sleep(200);
        assertTrue(lock.isHeld());
        scheduler.release(WakeLockTag.FETCH_OP, 0);
        assertFalse(lock.isHeld());
    }
}
