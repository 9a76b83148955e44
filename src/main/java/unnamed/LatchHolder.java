/*
 * Holds a one-shot CountDownLatch made on demand: ensureLatch creates it once, openLatch releases
 * it and awaitLatch blocks on it. Calls to openLatch or awaitLatch before any ensureLatch do
 * nothing.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class LatchHolder
{
    private CountDownLatch latch;

    // Returns true if a latch already existed, otherwise creates one and returns false
    public final boolean ensureLatch()
    {
        boolean bool = true;
        if (this.latch == null)
            synchronized (this)
            {
                if (this.latch == null)
                    bool = false;
                if (!bool)
                    this.latch = new CountDownLatch(1);
            }
        return bool;
    }

    public final CountDownLatch getLatch()
    {
        if (this.latch == null)
            synchronized (this)
            {
                return this.latch;
            }
        return this.latch;
    }

    public final void openLatch()
    {
        CountDownLatch localCountDownLatch = getLatch();
        if (localCountDownLatch != null)
            localCountDownLatch.countDown();
    }

    public final void awaitLatch()
        throws InterruptedException, TimeoutException
    {
        CountDownLatch localCountDownLatch = getLatch();
        // Waits at most 300000 ms (five minutes) and throws TimeoutException if the latch is still
        // closed. With no latch it returns at once.
        if ((localCountDownLatch != null) && (!localCountDownLatch.await(300000L, TimeUnit.MILLISECONDS)))
            throw new TimeoutException();
    }
}
