package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends a BatchQueue's pending items as batches until none are left, then clears the queue's
 * draining flag. A batch that fails is reported with the item that was being offered, if any.
 */
final class Drainer implements Runnable {
    private final BatchQueue queue;

    Drainer(BatchQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        do {
            try {
                while (tryDrain(null)) {
                    // keep sending until the pending list is empty
                }
            } finally {
                queue.draining.set(false);
            }
            // an item offered after the last batch but before the flag dropped is sent too
        } while (queue.hasPending() && queue.draining.compareAndSet(false, true));
    }

    /**
     * Sends everything pending as one batch on the calling thread; false when nothing was pending.
     */
    synchronized boolean tryDrain(Object input) {
        List batch;
        synchronized (queue.pending) {
            if (queue.pending.isEmpty()) {
                return false;
            }
            batch = new ArrayList(queue.pending);
            queue.pending.clear();
        }
        Object request = queue.processBatch(batch);
        try {
            queue.notifySuccess(queue.runBatch(request));
        } catch (Exception e) {
            queue.notifyFailure(request, input, e);
        }
        return true;
    }
}
