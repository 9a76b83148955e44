/*
 * Receives the reply to a charge-history request that PaymentManager registered under requestId.
 * If that registration still exists, it turns the reply into a CHARGED history page and hands it
 * on. The registration is removed whatever the outcome, so a reply that arrives after
 * PaymentManager.removeCallback delivers nothing.
 */
package unnamed;

final class ChargeCallback
    implements ResultCallback5
{

    final PaymentManager manager;
    final int requestId;         // key of the registered callback
    /**
     * The int the request was made with; buildHistory passes it on plus 20.
     */
    final int accountId;
    final ResultCallback callback;

    ChargeCallback(PaymentManager paymentmanager, int seqId, int reqValue, ResultCallback resultcallback)
    {
        manager = paymentmanager;
        requestId = seqId;
        accountId = reqValue;
        callback = resultcallback;
    }

    @Override
    public final void onSuccess(Object result)
    {
        CoinHistoryResult usageHistory = (CoinHistoryResult)result;
        ResultCallback callbackRef = (ResultCallback)manager.callbacks.get(requestId);
        if(callbackRef != null)
        {
            jp.quatenex.line.barato.model.CoinHistoryPage paymentHistory = PaymentManager.buildHistory(accountId, jp.quatenex.line.barato.model.CoinUsageType.CHARGED, usageHistory);
            callbackRef.onResult(paymentHistory);
        }
        manager.callbacks.remove(requestId);
    }

    @Override
    public final void onError(Throwable throwable)
    {
        ResultCallback callbackRef = (ResultCallback)manager.callbacks.get(requestId);
        if(callbackRef != null)
            callback.onError(throwable);
        manager.callbacks.remove(requestId);
    }
}
