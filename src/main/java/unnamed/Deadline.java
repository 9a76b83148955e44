package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class Deadline
{
    private boolean cancelled;
    private final long deadline;
    private boolean timedOut;
    private CountDownLatch waitLatch;

    /**
     * The deadline is absolute: a delay of 500 ms created at time T ends at T + 500.
     */
    public Deadline(long paramLong)
    {
        this.deadline = (paramLong + System.currentTimeMillis());
    }

    public final boolean isCancelled()
    {
        return this.cancelled;
    }

    public final void awaitDeadline()
        throws InterruptedException
    {
        // A deadline that has already passed, or one already cancelled, returns immediately,
        // without creating a latch.
        long l = this.deadline - System.currentTimeMillis();
        if ((l > 0L) && (!this.cancelled))
        {
            this.waitLatch = new CountDownLatch(1);
            if (!this.waitLatch.await(l, TimeUnit.MILLISECONDS))
                synchronized (this)
                {
                    if (!this.cancelled)
                        this.timedOut = true;
                }
        }
    }

    /**
     * Takes effect any time before the wait times out; a cancel before the wait starts skips it.
     * The timedOut flag is rechecked under the lock, so a timeout and a cancel can't both win.
     */
    public final void cancel()
    {
        if (!this.timedOut)
            synchronized (this)
            {
                if (!this.timedOut)
                {
                    this.cancelled = true;
                    if (this.waitLatch != null)
                        this.waitLatch.countDown();
                }
            }
    }
}
