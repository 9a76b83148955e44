package unnamed;

/**
 * Receiver for history requests. onResult gets the CoinHistoryPage built from the reply.
 */
public abstract class ResultCallback
{

    protected abstract void onResult(Object obj);

    protected abstract void onError(Throwable throwable);
}
