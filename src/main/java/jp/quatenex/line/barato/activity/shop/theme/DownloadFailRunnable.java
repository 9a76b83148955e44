/*
 * Runnable posted to the UI thread when a theme download request reports an error; run performs no
 * work.
 */
package jp.quatenex.line.barato.activity.shop.theme;

final class DownloadFailRunnable implements Runnable {
    final DownloadCallback callback;

    DownloadFailRunnable(DownloadCallback callback) {
        this.callback =  callback;
    }

    @Override
    public final void run() {
    }
}
