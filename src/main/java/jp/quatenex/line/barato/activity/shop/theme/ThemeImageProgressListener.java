/*
 * Progress receiver for one theme image page; each report is turned into a percentage and posted
 * to the UI thread as a ThemeProgressRunnable.
 */
package jp.quatenex.line.barato.activity.shop.theme;

import unnamed.DownloadProgress;
import unnamed.ProgressListener;

final class ThemeImageProgressListener implements ProgressListener
{
    final ThemeImageHolder holder;

    ThemeImageProgressListener(ThemeImageHolder themeimageholder)
    {
        holder = themeimageholder;
    }

    @Override
    public final void onProgress(DownloadProgress downloadprogress)
    {
        long total = downloadprogress.getTotal();
        long downloaded = downloadprogress.getDownloaded();
        // The percentage is computed in float as downloaded / total × 100, e.g. 512 of 2048 bytes
        // gives 25.0; the raw counts are passed along too.
        holder.activity.runOnUiThread(new ThemeProgressRunnable(this, (float) downloaded / total * 100F, downloaded, total));
    }

    @Override
    public final int getPercent()
    {
        return 8192;
    }
}
