package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop products fetched this session, by product id, so that a detail page opened from a list
 * shows at once. A product not kept yet is asked of the shop server and kept when it comes.
 */
public final class ShopDataLoader {
    private static final ShopDataLoader INSTANCE = new ShopDataLoader();

    private final Map<String, Product> products = new HashMap<String, Product>();

    private ShopDataLoader() {
    }

    public static ShopDataLoader getInstance() {
        return INSTANCE;
    }

    /** Keeps the product; with overwrite false a product already kept stays as it is. */
    public final void put(Product product, boolean overwrite) {
        if (product == null || product.productId == null) {
            return;
        }
        synchronized (products) {
            if (overwrite || !products.containsKey(product.productId)) {
                products.put(product.productId, product);
            }
        }
    }

    /** Answers with the kept product at once, or with the server's answer, which is then kept. */
    public final void load(final ShopItemKey key, final RequestListener listener) {
        Product kept;
        synchronized (products) {
            kept = products.get(key.itemName);
        }
        if (kept != null) {
            listener.onRequestResult(key, kept, null);
            return;
        }
        PurchaseRequestManager.getInstance().requestProduct(key, new RequestListener() {
            @Override
            public void onRequestResult(ShopRequest request, Object response, Throwable error) {
                if (response instanceof Product) {
                    put((Product) response, true);
                }
                listener.onRequestResult(request, response, error);
            }
        });
    }

    /** Forgets one product, so that its next load asks the server again. */
    public final void clearCache(String productId) {
        synchronized (products) {
            products.remove(productId);
        }
    }

    public final void clear() {
        synchronized (products) {
            products.clear();
        }
    }
}
