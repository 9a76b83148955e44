package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Completes a purchase or present history request. It turns the received PurchaseRecordList into
 * one of PurchaseRecordWrapper, keeping the offset, the total and the order the records arrive in.
 */
final class PresentListCallback implements ResultCallback5 {

    final PurchaseRequestManager manager;
    
    private final TypedRequest request;

    @Override
    public final void onSuccess(final Object response) {
        this.notifyListeners((PurchaseRecordList) response, null);
    }

    public PresentListCallback(final PurchaseRequestManager manager, final TypedRequest purchaseRequest) {
        this.manager = manager;
        this.request = purchaseRequest;
    }
    
    @Override
    public final void onError(final Throwable th) {
        this.notifyListeners(null, th);
    }

    private void notifyListeners(final PurchaseRecordList purchaseList, final Throwable th) {
        List listeners = null;
        synchronized (manager.pendingRequests) {
            // Removed under the lock and notified outside it, as in ShopRequestCallback.
            listeners = (List) manager.pendingRequests.remove(this.request);
        }

        if (listeners != null) {
            // Stays null on failure, and listeners then get null plus the Throwable.
            PurchaseRecordList response = null;

            if (purchaseList != null) {
                response = new PurchaseRecordList();
                response.offset = purchaseList.offset;
                response.totalSize = purchaseList.totalSize;
                response.purchaseRecords = new ArrayList();
                // A response without records still yields a PurchaseRecordList, with an empty list
                // and offset and total as sent.
                if (purchaseList.purchaseRecords != null) {
                    for (final Iterator iterator = purchaseList.purchaseRecords.iterator(); iterator.hasNext();) {
                        final PurchaseRecord record = (PurchaseRecord) iterator.next();
                        response.purchaseRecords.add(PurchaseRecordWrapper.fromResponse(record));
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
