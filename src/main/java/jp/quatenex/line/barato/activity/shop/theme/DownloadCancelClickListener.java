/*
 * Dialog button handler that cancels the activity's pending download request and then closes the
 * download screen.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import android.content.DialogInterface;

final class DownloadCancelClickListener implements DialogInterface.OnClickListener {
    final ShopThemeDownloadActivity activity;

    DownloadCancelClickListener(ShopThemeDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int itemId) {
        activity.downloadManager.cancel(activity.downloadRequest);
        activity.finish();
    }
}
