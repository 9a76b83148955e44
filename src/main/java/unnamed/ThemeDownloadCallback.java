package unnamed;

/**
 * A ShopRequestCallback that, on success for a THEME present request, downloads the product before
 * listeners are notified.
 */
final class ThemeDownloadCallback extends ShopRequestCallback {

    final PurchaseRequestManager manager2;
    
    private final PresentRequest presentKey;

    @Override
    protected final void notifyListeners(final Object result, Throwable th) {
        final PurchaseOrderResponse response = (PurchaseOrderResponse) result;
        // Runs only for a non-null response with no error. Other shop types pass through
        // unchanged.
        if (th == null && response != null) {
            final Product product = this.presentKey.product;
            switch (presentKey.shopType) {
                case THEME:
                    try {
                        ThemeProductManager.getInstance();
                        ThemeProductManager.download(product, 0L, null);
                    } catch (Exception exception) {
                        // a failed theme download is reported to the listeners
                        th = exception;
                    }
                    break;
            }
        }
        
        // Listeners can receive a non-null response together with a non-null error.
        super.notifyListeners(response, th);
    }

    public ThemeDownloadCallback(final PurchaseRequestManager manager, final PresentRequest shopItemRequest) {
        super(manager, shopItemRequest);
        this.manager2 = manager;
        presentKey = shopItemRequest;
    }
}
