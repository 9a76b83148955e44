/*
 * Runs on the UI thread after a product arrives and refreshes the download screen from
 * activity.product, which DownloadCallback set before posting this.
 */
package jp.quatenex.line.barato.activity.shop.theme;

final class DownloadSuccessRunnable implements Runnable {
    final DownloadCallback callback;

    DownloadSuccessRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.updateViews();
    }
}
