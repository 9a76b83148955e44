/*
 * Hands the result of one product lookup to every listener that PurchaseRequestManager queued
 * under the same ShopItemKey, then drops that key.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Completes a requestProduct call. It converts the ProductDetail to a Product once and hands that
 * same Product to every listener waiting on the key.
 */
final class ProductCallback implements ResultCallback5 {

    final PurchaseRequestManager manager;
    
    private final ShopItemKey key;

    @Override
    public final void onSuccess(final Object response) {
        this.notifyListeners((ProductDetail) response, null);
    }

    public ProductCallback(final PurchaseRequestManager manager, final ShopItemKey key) {
        this.manager = manager;
        this.key = key;
    }
    
    @Override
    public final void onError(final Throwable th) {
        this.notifyListeners(null, th);
    }

    private void notifyListeners(final ProductDetail result, final Throwable th) {
        List listeners = null;
        synchronized (manager.pendingRequests) {
            // The list is removed under the map lock, so a requestProduct arriving afterwards
            // starts a new lookup instead of joining this one.
            listeners = (List) manager.pendingRequests.remove(this.key);
        }

        if (listeners != null) {
            Product response = null;
            // On error the product stays null, so listeners receive null together with the
            // throwable. A null listener entry is skipped.
            if (result != null) {
                response = Product.from(result);
            }
            
            for (final Iterator iterator = listeners.iterator(); iterator.hasNext();) {
                final RequestListener l = (RequestListener) iterator.next();
                if (l != null) {
                    l.onRequestResult(this.key, response, th);
                }
            }
        }
    }
}
