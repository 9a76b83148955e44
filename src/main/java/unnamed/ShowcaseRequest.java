package unnamed;

import java.util.ArrayList;

import jp.quatenex.line.barato.util.LocaleUtils;

/**
 * Asks the shop server for every showcase of a batch and answers once with all of them. The
 * showcases are fetched one after the other; the first failure ends the request with that error.
 */
public final class ShowcaseRequest extends ShopRequest {
    final ShowcaseBatchQuery query;

    public ShowcaseRequest(ShowcaseBatchQuery query) {
        super(query.productType == ProductType.THEME ? ShopType.THEME : ShopType.UNKNOWN);
        this.query = query;
    }

    /** Starts the fetch; the listener hears the ShowcaseListResponse or the error. */
    public final void execute(RequestListener listener) {
        fetch(0, new ShowcaseListResponse(), listener);
    }

    private void fetch(final int index, final ShowcaseListResponse response, final RequestListener listener) {
        if (index >= query.queries.size()) {
            listener.onRequestResult(this, response, null);
            return;
        }
        final ShowcaseQuery showcase = query.queries.get(index);
        String region = showcase.region != null ? showcase.region : AccountManager.getProfile().getRegionCode();
        ConnectionManager.getUnifiedShopConnection().getProductList(showcase.productType.getKey(),
                showcase.showcaseType.getKey(), 0, ShowcaseQuery.PAGE_SIZE,
                new Locale2(LocaleUtils.getLanguageCode(), region), new ResultCallback5() {
                    @Override
                    public void onSuccess(Object result) {
                        Showcase page = (Showcase) result;
                        response.showcaseLists.put(showcase.showcaseType, new ShowcaseContent(
                                page != null && page.productList != null ? page.productList : new ArrayList()));
                        fetch(index + 1, response, listener);
                    }

                    @Override
                    public void onError(Throwable error) {
                        listener.onRequestResult(ShowcaseRequest.this, null, error);
                    }
                });
    }

    @Override
    public final boolean equals(Object other) {
        return other == this;
    }

    @Override
    public final int hashCode() {
        return System.identityHashCode(this);
    }
}
