package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Completes a purchase or present history request. It turns the PurchaseListDto into a
 * PurchaseRecordList of PurchaseRecordWrapper, keeping the order the records arrive in.
 */
final class PresentListCallback implements ResultCallback5 {

    final PurchaseRequestManager manager;
    
    private final TypedRequest request;

    @Override
    public final void onSuccess(final Object response) {
        this.notifyListeners((PurchaseListDto) response, null);
    }

    public PresentListCallback(final PurchaseRequestManager manager, final TypedRequest purchaseRequest) {
        this.manager = manager;
        this.request = purchaseRequest;
    }
    
    @Override
    public final void onError(final Throwable th) {
        this.notifyListeners(null, th);
    }

    private void notifyListeners(final PurchaseListDto purchaseList, final Throwable th) {
        List listeners = null;
        synchronized (manager.pendingRequests) {
            // Removed under the lock and notified outside it, as in ResultCallback2.
            listeners = (List) manager.pendingRequests.remove(this.request);
        }

        if (listeners != null) {
            // Stays null on failure, and listeners then get null plus the Throwable.
            PurchaseRecordList response = null;

            if (purchaseList != null) {
                response = new PurchaseRecordList(purchaseList.time, purchaseList.count);
                // A response without records still yields a PurchaseRecordList, with an empty list
                // and time and count as sent.
                if (purchaseList.records != null) {
                    for (final Iterator iterator = purchaseList.records.iterator(); iterator.hasNext();) {
                        final PurchaseRecordDto record = (PurchaseRecordDto) iterator.next();
                        response.records.add(PurchaseRecordWrapper.fromResponse(record));
                    }
                }
            }

            for (final Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                final RequestListener l = (RequestListener) iterator.next();
                if (l != null) {
                    l.onRequestResult(this.request, response, th);
                }
            }
        }
    }
}
