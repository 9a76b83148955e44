/*
 * Pairs a QueueWorker with the request it just processed, for posting to the worker's Handler.
 */
package unnamed;

final class DeliverRunnable implements Runnable
{
    final QueueWorker worker;
    final Object item;
    final Object payload;

    DeliverRunnable(QueueWorker worker, Object item)
    {
        this.worker = worker;
        this.item = item;
        payload = null;
    }

    @Override
    public final void run()
    {
    }
}
