/*
 * Worker loop for AsyncQueue. It waits for arrivals to settle, takes the newest request, processes
 * it, and waits again. It stops when nothing is left or the queue is paused. Ending a pause drops
 * pending requests and requeues the deferred ones. Setting worker to null at exit lets the next
 * enqueue start a new thread.
 */
package unnamed;

import android.os.Handler;

final class QueueWorker implements Runnable
{
    final AsyncQueue queue;
    final Handler handler;

    QueueWorker(AsyncQueue queue)
    {
        this.queue = queue;
        handler = null;
    }

    @Override
    public final void run()
    {
        boolean drain = true;
        int prevCount = queue.queue.size();

        queue.waitAndDrain(prevCount, queue.initialDelayMs);

        while (drain)
        {
            Object req = null;

            // keep only the latest queued item
            while (!queue.queue.isEmpty())
            {
                req = queue.queue.poll();
            }

            if (req == null || queue.paused)
            {
                drain = false;
            }
            else if (!queue.paused)
            {
                queue.process(req);

                // Waits again only when nothing new arrived during process; if new items did
                // arrive, the next pass takes them at once.
                if (!queue.paused && queue.queue.size() == 0)
                {
                    if (handler != null)
                    {
                        handler.post(new DeliverRunnable(this, req));
                    }

                    prevCount = queue.queue.size();
                    queue.waitAndDrain(prevCount, queue.idleDelayMs);
                }
            }

            // Pending requests are discarded, and those deferred during the pause become the queue
            // for the next pass.
            if (queue.paused)
            {
                queue.paused = false;
                queue.queue.clear();
                if (queue.deferred.size() > 0)
                {
                    queue.queue.addAll(queue.deferred);
                }
                queue.deferred.clear();
            }
        }

        queue.worker = null;
    }
}
