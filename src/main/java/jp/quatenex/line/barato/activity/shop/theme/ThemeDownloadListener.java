package jp.quatenex.line.barato.activity.shop.theme;

import jp.quatenex.line.barato.util.DialogHelper;

import unnamed.CancelledException2;
import unnamed.DownloadCallback;
import unnamed.Product;
import unnamed.ShopRequest;

/**
 * Follows the download of the theme on the detail page: the button reads as downloading while it
 * runs, and shows what can be done with the theme once it ended. A failure other than a cancel is
 * shown in a dialog.
 */
final class ThemeDownloadListener implements DownloadCallback {
    final ShopThemeDetailActivity activity;

    ThemeDownloadListener(ShopThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(ShopRequest request, float progress, long totalBytes) {
        if (!activity.requesting.getAndSet(true)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.updateActionButton();
                }
            });
        }
    }

    @Override
    public final void onComplete(ShopRequest request, Product loaded, final Throwable error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.requesting.set(false);
                if (activity.isFinishing()) {
                    return;
                }
                if (error != null && !(error instanceof CancelledException2)) {
                    DialogHelper.createErrorDialog(activity, error, null).show();
                }
                activity.updateActionButton();
            }
        });
    }
}
