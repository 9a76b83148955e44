/*
 * Refresh job queued by SkinManager.syncSkinList. It downloads the skin list when the list is
 * missing or a day old, prunes unused skins, records the sync time and then reports to the
 * listener.
 */
package unnamed;

import android.content.Context;

import java.io.File;

final class SkinListRefresher implements Runnable {
    final Context context;
    final SkinListCallback listener;

    SkinListRefresher(Context context, SkinListCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            if (SkinManager.needsSkinSync(context)) {
                File skinList = SkinManager.getSkinListFile(context);
                if (skinList.exists()) skinList.delete();
                // The query appends the current date as year, month and day, so the requested URL
                // changes once a day. The file is saved as skinlist_v2 in the skin directory, the
                // name getSkinListFile reads.
                ObsRequestFactory.createRequest(String.format("%1$s?%2$tY%2$tm%2$td",
                        new Object[]{ShopUrls.getSkinListUrl(), System.currentTimeMillis()}),
                        new DownloadRequest2(null, SkinManager.getSkinDirectory(context), "skinlist_v2"), null)
                        .download2();
            }
            SkinManager.cleanUnusedSkins(context);
            // Recorded even when no download was needed; an exception before this point leaves the
            // old time in place.
            SkinManager.setSkinSyncTime(System.currentTimeMillis());
            if (listener != null) listener.onSuccess();
        } catch (Exception e) {
            if (listener != null) listener.onError(e);
        }
    }
}
