package unnamed;

import java.util.concurrent.Semaphore;

/**
 * A ticket for one run of a TaskBase: start waits for a free slot of the shared semaphore, release
 * gives it back. A cancelled ticket is not worked on.
 */
public class TaskTicket {
    private final Semaphore slots;
    private volatile boolean cancelled;

    public TaskTicket(Semaphore slots) {
        this.slots = slots;
    }

    public final void start() throws InterruptedException {
        this.slots.acquire();
    }

    public final void release() {
        this.slots.release();
    }

    public final void cancel() {
        this.cancelled = true;
    }

    public final boolean isCancelled() {
        return this.cancelled;
    }
}
