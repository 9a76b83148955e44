package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import unnamed.DownloadCallback;

/** Starts the download of an owned theme that is not on the device yet. The button then reads as downloading. */
final class DownloadThemeClickListener implements View.OnClickListener {
    final ShopThemeDetailActivity activity;

    DownloadThemeClickListener(ShopThemeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.theme == null) {
            return;
        }
        activity.startDownload();
        activity.requesting.set(true);
        activity.downloadManager.download(activity.downloadRequest, new DownloadCallback[] { activity.downloadListener });
        activity.updateActionButton();
    }
}
