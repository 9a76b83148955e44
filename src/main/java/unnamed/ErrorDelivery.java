/*
 * Runnable that ResultListener.deliverError posts to the main looper, so the listener's onError
 * runs on the main thread.
 */
package unnamed;

final class ErrorDelivery
    implements Runnable
{
    final ResultListener owner;
    final Throwable error;

    ErrorDelivery(ResultListener outerlistener, Throwable throwable)
    {
        owner = outerlistener;
        error = throwable;
    }

    @Override
    public final void run()
    {
        owner.onError(error);
    }
}
