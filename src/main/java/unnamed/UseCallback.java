/*
 * Receives the reply to a usage-history request from PaymentManager.requestUsage. If the caller's
 * callback is still registered under requestId, it passes on a USED history page or the error. The
 * registration is then removed in every case, so a repeated or late reply delivers nothing.
 */
package unnamed;

final class UseCallback
    implements ResultCallback5
{

    final PaymentManager manager;
    final int requestId;         // key of the registered callback
    /**
     * The int the request was made with; buildHistory passes it on plus 20.
     */
    final int accountId;

    UseCallback(PaymentManager paymentmanager, int seqId, int reqValue)
    {
        manager = paymentmanager;
        requestId = seqId;
        accountId = reqValue;
    }

    @Override
    public final void onSuccess(Object result)
    {
        CoinHistoryResult usageHistory = (CoinHistoryResult)result;
        ResultCallback callbackRef = (ResultCallback)manager.callbacks.get(requestId);
        if(callbackRef != null)
        {
            jp.quatenex.line.barato.model.CoinHistoryPage paymentHistory = PaymentManager.buildHistory(accountId, jp.quatenex.line.barato.model.CoinUsageType.USED, usageHistory);
            callbackRef.onResult(paymentHistory);
        }
        manager.callbacks.remove(requestId);
    }

    @Override
    public final void onError(Throwable throwable)
    {
        ResultCallback callbackRef = (ResultCallback)manager.callbacks.get(requestId);
        if(callbackRef != null)
            callbackRef.onError(throwable);
        manager.callbacks.remove(requestId);
    }
}
