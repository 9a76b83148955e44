/*
 * Coalesces shop server requests. Each request method files its listener in pendingRequests under
 * the request object, and only the caller that creates the entry sends the call to the unified
 * shop connection. The callback given with that call removes the entry and notifies every listener
 * gathered in the meantime, so equal requests issued while one is outstanding get a single answer.
 * The single instance also creates one PaymentClient lazily, on first use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.quatenex.line.barato.util.LocaleUtils;

public final class PurchaseRequestManager {

    private static final PurchaseRequestManager INSTANCE = new PurchaseRequestManager();

    /**
     * Maps a request key to the list of listeners waiting on it, relying on each request class's
     * equals and hashCode. Check-then-put runs inside synchronized (pendingRequests), which is the
     * same monitor that Collections.synchronizedMap locks. As a result, a callback removing an
     * entry cannot interleave with a caller adding to it.
     */
    final Map pendingRequests = Collections.synchronizedMap(new HashMap());

    /**
     * Volatile, so the double-checked creation in getPaymentClient publishes a fully built client.
     */
    private volatile PaymentClient paymentClient;

    private PurchaseRequestManager() {
    }

    public static final PurchaseRequestManager getInstance() {
        return INSTANCE;
    }

    public final void requestProductList(final ProductListRequest productListRequest, final RequestListener productListListener) {
        synchronized (this.pendingRequests) {
            // An existing list means the same request is already in flight. The listener joins
            // that list and no second call is made.
            final List cached = (List) this.pendingRequests.get(productListRequest);
            if (cached != null) {
                cached.add(productListListener);
                return;
            } else {
                final List newListeners = new ArrayList();
                newListeners.add(productListListener);
                pendingRequests.put(productListRequest, newListeners);
            }
        }

        // Sent outside the lock, so the map is not held during the call. shopType and scope must
        // be non-null here, even though equals tolerates null. The locale pairs the device
        // language with the profile's region.
        ConnectionManager.getUnifiedShopConnection().getProductList(productListRequest.shopType.getKey(),
                productListRequest.scope.getKey(),
                productListRequest.offset,
                productListRequest.pageSize,
                new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getProfile().getRegionCode()),
                new ShopRequestCallback(this, productListRequest));
    }

    public final void requestProduct(final ShopItemKey shopItemRequest, final RequestListener productListener) {
        synchronized (this.pendingRequests) {
            // Equality here turns on shop type and item name alone, since timestamp is always 0.
            final List cached = (List) this.pendingRequests.get(shopItemRequest);
            if (cached != null) {
                cached.add(productListener);
                return;
            } else {
                final List newListeners = new ArrayList();
                newListeners.add(productListener);
                pendingRequests.put(shopItemRequest, newListeners);
            }
        }

        // ProductCallback converts the reply into a Product before notifying the listeners.
        ConnectionManager.getUnifiedShopConnection().getProduct(shopItemRequest.shopType.getKey(), shopItemRequest.itemName,
                new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getProfile().getRegionCode()),
                new ProductCallback(this, shopItemRequest));
    }

    public final void requestPurchased(final PurchasedRequest purchasedRequest, final RequestListener requestHandler) {
        // The three history entry points share one path. Their request classes differ in type, so
        // a purchased request and a received request for the same shop and id stay separate
        // entries.
        requestPresentList(purchasedRequest, requestHandler);
    }

    public final void requestReceivedPresent(final ReceivedPresentRequest receivedPresentRequest, final RequestListener requestHandler) {
        requestPresentList(receivedPresentRequest, requestHandler);
    }

    public final void requestSentPresent(final SentPresentRequest sendPresentRequest, final RequestListener requestHandler) {
        requestPresentList(sendPresentRequest, requestHandler);
    }

    private void requestPresentList(final TypedRequest purchasedRequest, final RequestListener requestHandler) {
        synchronized (this.pendingRequests) {
            final List cached = (List) this.pendingRequests.get(purchasedRequest);
            if (cached != null) {
                cached.add(requestHandler);
                return;
            } else {
                final List newListeners = new ArrayList();
                newListeners.add(requestHandler);
                pendingRequests.put(purchasedRequest, newListeners);
            }
        }

        // One callback instance serves whichever history call the switch picks, and it wraps each
        // returned record in a PurchaseRecordWrapper.
        final PresentListCallback callback = new PresentListCallback(this, purchasedRequest);
        final UnifiedConnection service = ConnectionManager.getUnifiedShopConnection();
        // Each RequestType has its own branch, and each branch passes id as the second argument
        // together with the fixed limit of 20.
        switch (purchasedRequest.type) {
            case PURCHASED:
                service.getPurchasedHistory(purchasedRequest.shopType.getKey(), purchasedRequest.id, purchasedRequest.limit, new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getProfile().getRegionCode()), callback);
                break;
            case RECEIVED_PRESENT:
                service.getReceivedPresentHistory(purchasedRequest.shopType.getKey(), purchasedRequest.id, purchasedRequest.limit, new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getProfile().getRegionCode()), callback);
                break;
            case SENT_PRESENT:
                service.getSentPresentHistory(purchasedRequest.shopType.getKey(), purchasedRequest.id, purchasedRequest.limit, new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getProfile().getRegionCode()), callback);
                break;
        }
    }

    public final void requestPresentInfo(final PresentRequest presentRequest, final RequestListener presentListener) {
        synchronized (this.pendingRequests) {
            final List cached = (List) this.pendingRequests.get(presentRequest);
            if (cached != null) {
                cached.add(presentListener);
                return;
            } else {
                final List newListeners = new ArrayList();
                newListeners.add(presentListener);
                pendingRequests.put(presentRequest, newListeners);
            }
        }

        // Info and batch orders go through ThemeDownloadCallback, which downloads the product for
        // a THEME shop before listeners hear of success.
        ConnectionManager.getUnifiedShopConnection().requestPresentInfo(new PurchaseOrder(presentRequest.shopType.getKey(),
                presentRequest.getProductId(),
                presentRequest.name,
                presentRequest.getPrice(),
                new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getProfile().getRegionCode()),
                presentRequest.getTemplateParams()),
                new ThemeDownloadCallback(this, presentRequest));
    }

    public final void requestPresentBatch(final PresentRequest presentRequest, final RequestListener presentBatchListener) {
        synchronized (this.pendingRequests) {
            final List cached = (List) this.pendingRequests.get(presentRequest);
            if (cached != null) {
                cached.add(presentBatchListener);
                return;
            } else {
                final List newListeners = new ArrayList();
                newListeners.add(presentBatchListener);
                pendingRequests.put(presentRequest, newListeners);
            }
        }

        ConnectionManager.getUnifiedShopConnection().requestPresentBatch(new PurchaseOrder(presentRequest.shopType.getKey(),
                presentRequest.getProductId(),
                presentRequest.name,
                presentRequest.getPrice(),
                new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getProfile().getRegionCode()),
                presentRequest.getTemplateParams()),
                new ThemeDownloadCallback(this, presentRequest));
    }

    public final void requestPresentImage(final PresentRequest presentRequest, final RequestListener presentImageListener) {
        synchronized (this.pendingRequests) {
            final List cached = (List) this.pendingRequests.get(presentRequest);
            if (cached != null) {
                cached.add(presentImageListener);
                return;
            } else {
                final List newListeners = new ArrayList();
                newListeners.add(presentImageListener);
                pendingRequests.put(presentRequest, newListeners);
            }
        }

        // The image call uses the plain ShopRequestCallback, so no theme download happens here.
        // Its argument order puts the locale before the name.
        ConnectionManager.getUnifiedShopConnection().requestPresentImage(presentRequest.shopType.getKey(),
                presentRequest.getProductId(),
                new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getProfile().getRegionCode()),
                presentRequest.name,
                new ShopRequestCallback(this, presentRequest));
    }

    public final PaymentClient getPaymentClient() {
        // Double-checked locking on this manager. The unsynchronized read skips the lock once the
        // client exists, and the second check inside stops two threads that both saw null from
        // building two clients.
        if (this.paymentClient == null) {
            synchronized (this) {
                if (this.paymentClient == null) {
                    this.paymentClient = new PaymentClient();
                }
            }
        }

        return this.paymentClient;
    }
}
