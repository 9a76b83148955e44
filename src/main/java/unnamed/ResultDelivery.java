/*
 * Runnable that ResultListener.deliverResult posts to the main looper, so onResult runs on the
 * main thread.
 */
package unnamed;

final class ResultDelivery
    implements Runnable
{
    final ResultListener owner;
    final Object result;

    ResultDelivery(ResultListener outerlistener, Object res)
    {
        owner = outerlistener;
        result = res;
    }

    @Override
    public final void run()
    {
        owner.onResult(result);
    }
}
