package unnamed;

import jp.quatenex.line.barato.util.LocaleUtils;

/**
 * Runs the shop's list requests: presents received or sent and the purchase history go to
 * PurchaseRequestManager, which merges equal requests and calls every listener back; an author's
 * products are asked of the shop server directly.
 */
public final class ShopRequestExecutor {
    private static final ShopRequestExecutor INSTANCE = new ShopRequestExecutor();

    private ShopRequestExecutor() {
    }

    public static ShopRequestExecutor getInstance() {
        return INSTANCE;
    }

    public final void execute(ShopRequest request, RequestListener listener) {
        PurchaseRequestManager manager = PurchaseRequestManager.getInstance();
        if (request instanceof ReceivedPresentRequest) {
            manager.requestReceivedPresent((ReceivedPresentRequest) request, listener);
        } else if (request instanceof SentPresentRequest) {
            manager.requestSentPresent((SentPresentRequest) request, listener);
        } else if (request instanceof PurchasedRequest) {
            manager.requestPurchased((PurchasedRequest) request, listener);
        } else if (request instanceof PurchaseHistoryRequest) {
            PurchaseHistoryRequest history = (PurchaseHistoryRequest) request;
            manager.requestPurchased(new PurchasedRequest(history.shopType, history.offset), listener);
        } else if (request instanceof ProductListRequest) {
            manager.requestProductList((ProductListRequest) request, listener);
        } else if (request instanceof AuthorProductsRequest) {
            AuthorProductsRequest author = (AuthorProductsRequest) request;
            ConnectionManager.getUnifiedShopConnection().getProductList(author.shopType.getKey(), author.authorId,
                    author.offset, AuthorProductsRequest.PAGE_SIZE,
                    new Locale2(LocaleUtils.getLanguageCode(), AccountManager.getProfile().getRegionCode()),
                    new ListenerCallback(request, listener));
        } else if (request instanceof ShowcaseRequest) {
            ((ShowcaseRequest) request).execute(listener);
        } else {
            throw new IllegalArgumentException("no shop call for " + request.getClass().getSimpleName());
        }
    }

    private static final class ListenerCallback implements ResultCallback5 {
        private final ShopRequest request;
        private final RequestListener listener;

        ListenerCallback(ShopRequest request, RequestListener listener) {
            this.request = request;
            this.listener = listener;
        }

        @Override
        public void onSuccess(Object result) {
            listener.onRequestResult(request, result, null);
        }

        @Override
        public void onError(Throwable error) {
            listener.onRequestResult(request, null, error);
        }
    }
}
