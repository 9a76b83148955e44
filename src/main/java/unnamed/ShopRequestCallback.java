/*
 * Delivers a shop reply to all listeners queued under one request. Success and error both funnel
 * into notifyListeners, which subclasses may override to act before delivery.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

class ShopRequestCallback implements ResultCallback5 {
    
    final PurchaseRequestManager manager;
    
    final ShopRequest request;

    public ShopRequestCallback(final PurchaseRequestManager manager, final ShopRequest shopRequest) {
        this.manager = manager;
        this.request = shopRequest;
    }

    @Override
    public final void onSuccess(final Object response) {
        this.notifyListeners(response, null);
    }

    @Override
    public final void onError(final Throwable th) {
        this.notifyListeners(null, th);
    }

    protected void notifyListeners(final Object response, final Throwable th) {
        List listeners = null;
        synchronized (manager.pendingRequests) {
            // Removed under the manager's map lock, so a listener either joined this call before
            // removal or starts a new one afterwards. Listeners are then called outside the lock.
            listeners = (List) manager.pendingRequests.remove(this.request);
        }

        if (listeners != null) {
            for (final Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                final RequestListener l = (RequestListener) iterator.next();
                if (l != null) {
                    l.onRequestResult(this.request, response, th);
                }
            }
        }
    }

}
