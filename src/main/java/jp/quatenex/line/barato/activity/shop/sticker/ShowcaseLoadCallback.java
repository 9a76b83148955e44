package jp.quatenex.line.barato.activity.shop.sticker;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductDetail;
import unnamed.RequestListener;
import unnamed.ShopRequest;
import unnamed.Showcase;

/**
 * Hands one page of an author's sticker products (the author's showcase, whose products come as
 * the shop server's product details) to the author list on its main thread. The author's name,
 * taken from the page's first product, becomes the screen title. Nothing is shown once the screen
 * is finishing.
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
                if (error != null || !(response instanceof Showcase))
                {
                    ShopAuthorsStickerListActivity.handleLoadError(activity,
                            error != null ? error : new IllegalStateException("no showcase"));
                    return;
                }
                Showcase page = (Showcase) response;
                List products = page.productList != null ? page.productList : new ArrayList();
                List items = new ArrayList(products.size());
                for (Object product : products)
                    items.add(ListItem.fromProduct((ProductDetail) product));
                String author = products.isEmpty() ? null : ((ProductDetail) products.get(0)).author;
                ShopAuthorsStickerListActivity.handleLoadResult(activity, items, author,
                        page.offset + products.size() < page.totalSize);
            }
        });
    }
}
