package jp.quatenex.line.barato.activity.shop.theme;

import unnamed.DownloadCallback;
import unnamed.DownloadTask;
import unnamed.Product;

/**
 * Both callbacks hand their work to runOnUiThread, so the activity is updated only on its UI
 * thread, whatever thread reports.
 */
final class DownloadListener implements DownloadCallback {
    final ShopThemeDownloadActivity act;

    DownloadListener(ShopThemeDownloadActivity act) {
        this.act = act;
    }

    @Override
    public final void onDownloadFinished(DownloadTask download, Product item, Throwable error) {
        act.runOnUiThread(new DownloadCompleteRunnable(this, error, download, item));
    }

    @Override
    public final void onProgress(DownloadTask download, float progress, long total) {
        act.runOnUiThread(new DownloadProgressRunnable(this, progress, total));
    }
}
