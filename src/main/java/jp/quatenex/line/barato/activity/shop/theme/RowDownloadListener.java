package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import unnamed.DownloadCallback;
import unnamed.Product;
import unnamed.ShopRequest;

/**
 * Follows the download of a row's theme on the row's handler: the progress view shows while it
 * runs, and the row's buttons are set again once it ended.
 */
final class RowDownloadListener implements DownloadCallback {
    final ShopThemeMyListRowViewHolder row;

    RowDownloadListener(ShopThemeMyListRowViewHolder row) {
        this.row = row;
    }

    @Override
    public final void onProgress(ShopRequest request, float progress, long totalBytes) {
        row.handler.post(new Runnable() {
            @Override
            public void run() {
                row.progressView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public final void onComplete(ShopRequest request, Product loaded, Throwable error) {
        row.handler.post(new Runnable() {
            @Override
            public void run() {
                row.updateButtons();
                if (row.stateListener != null) {
                    row.stateListener.onRowStateChanged(row);
                }
            }
        });
    }
}
