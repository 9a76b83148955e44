package jp.quatenex.line.barato.activity.shop.sticker;

import java.util.List;

import unnamed.Product;
import unnamed.ProductList;
import unnamed.RequestListener;
import unnamed.ShopRequest;

/**
 * Hands one page of an author's sticker products to the author list on its main thread. The
 * author's name, taken from the page's first product, becomes the screen title. Nothing is shown
 * once the screen is finishing.
 */
final class ShowcaseLoadCallback implements RequestListener
{
    final ShopAuthorsStickerListActivity activity;

    ShowcaseLoadCallback(ShopAuthorsStickerListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onRequestResult(ShopRequest request, final Object response, final Throwable error)
    {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                if (activity.isFinishing())
                    return;
                if (error != null || !(response instanceof ProductList))
                {
                    ShopAuthorsStickerListActivity.handleLoadError(activity,
                            error != null ? error : new IllegalStateException("no product list"));
                    return;
                }
                ProductList page = (ProductList) response;
                List items = ShopAuthorsStickerListActivity.toListItems(page);
                String author = null;
                if (page.productList != null && !page.productList.isEmpty())
                    author = ((Product) page.productList.get(0)).authorName;
                ShopAuthorsStickerListActivity.handleLoadResult(activity, items, author, page.hasNext);
            }
        });
    }
}
