package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A background task that fails is retried, and after too many failures in a row given up as done. */
public class RetryableTaskTest {

    private boolean succeeds;

    private final RetryableTask task = new RetryableTask() {
        @Override
        protected boolean doTask() {
            if (!succeeds) {
                throw new IllegalStateException("offline");
            }
            return true;
        }
    };

    private void failsTimes(int times) {
        for (int i = 0; i < times; i++) {
            assertFalse(task.execute());
        }
    }

    @Test
    public void givesUpOnTheTwelfthFailureInARow() {
        failsTimes(11);
        assertTrue(task.execute());
        failsTimes(11);
    }

    @Test
    public void aSuccessStartsTheCountAgain() {
        failsTimes(5);
        succeeds = true;
        assertTrue(task.execute());
        succeeds = false;
        failsTimes(11);
        assertTrue(task.execute());
    }
}
