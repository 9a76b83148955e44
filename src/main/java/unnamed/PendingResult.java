/*
 * One-shot completion holder for a single drained item. Exactly one of setValue, setError or
 * cancel succeeds, marks it done and opens the latch that awaitDone blocks on. DrainRunnable reads
 * value, error and cancelled after awaitDone returns, and the latch countdown makes those writes
 * visible to it.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

final class PendingResult
{
    boolean cancelled;
    boolean done;
    Throwable error;
    final Object input;
    final BufferedProcessor owner;
    Object value;
    private final CountDownLatch doneLatch;

    PendingResult(BufferedProcessor owner, Object input)
    {
        this.owner = owner;
        this.doneLatch = new CountDownLatch(1);
        this.input = input;
    }

    public final boolean setValue(Object value)
    {
        // The unlocked check is a fast path. The recheck under the lock makes a racing setError or
        // cancel lose and return false.
        if (!this.done)
            synchronized (this)
            {
                if (!this.done)
                {
                    this.value = value;
                    this.done = true;
                    this.doneLatch.countDown();
                    return true;
                }
            }
        return false;
    }

    public final boolean setError(Throwable error)
    {
        if (!this.done)
            synchronized (this)
            {
                if (!this.done)
                {
                    this.error = error;
                    this.done = true;
                    this.doneLatch.countDown();
                    return true;
                }
            }
        return false;
    }

    public final boolean cancel()
    {
        if (!this.done)
            synchronized (this)
            {
                if (!this.done)
                {
                    this.cancelled = true;
                    this.done = true;
                    this.doneLatch.countDown();
                    return true;
                }
            }
        return false;
    }

    /**
     * No timeout: returns only once the item completes in one of the three ways, or throws on
     * interrupt.
     */
    public final void awaitDone()
        throws InterruptedException
    {
        this.doneLatch.await();
    }
}
