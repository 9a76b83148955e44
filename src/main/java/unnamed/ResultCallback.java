package unnamed;

/**
 * Receiver for history requests. onResult gets the CoinHistoryPage built from the reply.
 */
public abstract class ResultCallback implements PurchaseCallback
{

    @Override
    public void onHistoryLoaded(jp.quatenex.line.barato.model.CoinHistoryPage page)
    {
        onResult(page);
    }

    @Override
    public void onHistoryFailed(Throwable error)
    {
        onError(error);
    }

    protected abstract void onResult(Object obj);

    protected abstract void onError(Throwable throwable);
}
