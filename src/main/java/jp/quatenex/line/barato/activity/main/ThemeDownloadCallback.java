package jp.quatenex.line.barato.activity.main;

import unnamed.DownloadCallback;
import unnamed.ShopRequest;
import unnamed.Product;

final class ThemeDownloadCallback
    implements DownloadCallback
{

    ThemeDownloadCallback(MainHandler mainhandler, Product product, boolean flag)
    {
        handler = mainhandler;
        theme = product;
        this.flag = flag;
    }

    /**
     * Progress is ignored. Only completion is reported.
     */
    @Override
    public final void onProgress(ShopRequest request, float f, long l)
    {
    }

    @Override
    public final void onComplete(ShopRequest request, Product loaded, Throwable throwable)
    {
        // Uses the product given at construction, not the data passed here. Failure posts code 4
        // with flag as arg1 so the retry dialog keeps it.
        if (throwable == null)
        {
            handler.obtainMessage(3, theme).sendToTarget();
            return;
        } else
        {
            handler.obtainMessage(4, ((flag) ? 1 : 0), 0, theme).sendToTarget();
            return;
        }
    }

    final MainHandler handler;
    final Product theme;
    final boolean flag;
}
