/*
 * Runs requests on one lazily started background thread that waits for arrivals to settle and then
 * processes only the newest. While paused, enqueue sets requests aside in deferred, and the worker
 * moves them back into queue when it ends the pause.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

@SuppressWarnings("rawtypes")
public class AsyncQueue
{
    Queue deferred;
    Queue queue;
    /**
     * Volatile so that enqueue sees the worker reset this to null when its thread exits.
     */
    volatile Thread worker;
    boolean paused;

    long initialDelayMs;
    long idleDelayMs;

    protected Object process(Object req)
    {
        return null;
    }

    public AsyncQueue()
    {
        deferred = new ConcurrentLinkedQueue();
        queue = new ConcurrentLinkedQueue();
        worker = null;
        paused = false;

        initialDelayMs = 500;
        idleDelayMs = 500;
    }

    public final void enqueue(Object req)
    {
        if (paused)
        {
            deferred.add(req);
        }
        else
        {
            queue.add(req);

            synchronized (this)
            {
                if (worker == null)
                {
                    worker = new Thread(new QueueWorker(this));
                    worker.start();
                }
            }
        }
    }

    /**
     * Sleeps, then sleeps again for as long as the queue grew meanwhile, so it returns only after
     * one full quiet interval; an interrupt just ends the wait.
     */
    final void waitAndDrain(int prevCount, long millis)
    {
        try
        {
            Thread.sleep(millis);
            if (queue.size() > prevCount)
            {
                waitAndDrain(queue.size(), millis);
            }
        }
        catch (InterruptedException e)
        {}
    }
}
