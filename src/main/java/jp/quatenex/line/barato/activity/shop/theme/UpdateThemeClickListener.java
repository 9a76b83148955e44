package jp.quatenex.line.barato.activity.shop.theme;

import android.view.View;

import unnamed.DownloadCallback;

/** Downloads the latest version of a theme whose installed version is older. The button then reads as downloading. */
final class UpdateThemeClickListener implements View.OnClickListener {
    final ShopThemeDetailActivity activity;

    UpdateThemeClickListener(ShopThemeDetailActivity activity) {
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
