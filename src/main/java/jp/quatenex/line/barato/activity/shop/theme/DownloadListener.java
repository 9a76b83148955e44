/*
 * Receives download callbacks and moves each one onto the activity's UI thread. Completion is
 * wrapped in DownloadCompleteRunnable and progress in DownloadProgressRunnable, and both reach the
 * activity through this listener's act field.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import unnamed.DownloadCallback;
import unnamed.Product;
import unnamed.ShopRequest;

final class DownloadListener implements DownloadCallback {
    final ShopThemeDownloadActivity act;

    DownloadListener(ShopThemeDownloadActivity act) {
        this.act = act;
    }

    @Override
    public final void onComplete(ShopRequest request, Product item, Throwable error) {
        act.runOnUiThread(new DownloadCompleteRunnable(this, error, request, item));
    }

    @Override
    public final void onProgress(ShopRequest request, float progress, long total) {
        act.runOnUiThread(new DownloadProgressRunnable(this, progress, total));
    }
}
