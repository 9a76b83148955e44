/*
 * Applies a finished theme download to ShopThemeDownloadActivity on the UI thread, where
 * DownloadListener.onComplete posts it. An error shows an error dialog that hands its click to a
 * DialogClickFinisher on the activity. Otherwise a non-null request saves the theme and refreshes
 * the screen once.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.line.barato.util.ErrorDialogs;

import unnamed.DialogClickFinisher;
import unnamed.Product;
import unnamed.ShopRequest;
import unnamed.ThemeStore;

final class DownloadCompleteRunnable implements Runnable {
    final DownloadListener listener; final Throwable error; final ShopRequest download; final Product item;

    DownloadCompleteRunnable(DownloadListener listener, Throwable error, ShopRequest download, Product item) {
        this.listener = listener;
        this.error = error;
        this.download = download;
        this.item = item;
    }

    @Override
    public final void run() {
        // An error takes priority even if a request and item came with it, and nothing else runs.
        // With neither an error nor a request, the run does nothing.
        if (error != null) {
            ErrorDialogs.showErrorDialog(listener.act.context, error, new DialogClickFinisher(listener.act));
            return;
        }

        if (download != null) {
            if (item != null) {
                // The item is saved first. It then replaces the activity's product only when the
                // ids match, so a result for a different product leaves act.product unchanged.
                ThemeStore.getInstance().saveTheme(item, true);

                if (listener.act.product != null && listener.act.product.getProductId().equals(item.getId())) {
                    listener.act.product = item;
                }
            }

            // Only the first completion that moves started from false to true finishes the
            // download and refreshes the view and buttons; later completions skip this block.
            if (listener.act.started.compareAndSet(false, true)) {
                listener.act.finishDownload();
                listener.act.refreshView();
                listener.act.refreshButtons();
            }
        }
    }
}
