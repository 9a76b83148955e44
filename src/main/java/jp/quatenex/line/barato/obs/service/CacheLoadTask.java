/*
 * Checks the local cache for a requested object before any network download. If the listener
 * already reports cancellation, the task drops the pending entry and signals onSuccess. Otherwise
 * a valid cached file is decoded when a preview is requested, put in the bitmap cache for group
 * and profile previews, and handed to the pending GroupDownloadListener. A missing or invalid
 * file, a failed decode or any exception passes the request to an ImageDownloadTask instead.
 */
package jp.quatenex.line.barato.obs.service;

import android.graphics.Bitmap;

import java.io.File;

import jp.quatenex.line.barato.obs.ChatDirectoryUtils;
import jp.quatenex.line.barato.obs.net.CancelCheck;

import unnamed.BitmapCacheKey;
import unnamed.BitmapCacheManager;
import unnamed.BitmapWriter;

final class CacheLoadTask implements Runnable
{
    private final OBSDownloadRequest request;

    private final DownloadListener listener;

    final ObsDownloadManager owner;

    private final boolean hasListener;

    private final boolean hasNetListener;

    private final boolean runSynchronously;

    private CacheLoadTask(ObsDownloadManager serviceState, OBSDownloadRequest request, DownloadListener listener) {
        this.owner = serviceState;
        this.request = request;
        this.listener = listener;
        this.hasListener = (this.listener != null);
        // DownloadListener implements CancelCheck, so this is true whenever a listener was given.
        this.hasNetListener = ((this.hasListener) && ((this.listener instanceof CancelCheck)));

        this.runSynchronously = false;
    }

    public CacheLoadTask(ObsDownloadManager owner, OBSDownloadRequest request,
            DownloadListener listener, byte unused)
    {
        this(owner, request, listener);
    }

    public final void run() {
        Bitmap bitmap = null;

        if ((this.hasNetListener) && (this.listener.isCancelled())) {
            synchronized (this.owner.pendingRequests) {
                // Removing the entry under the lock ends the grouping for this key, so a later
                // enqueue for it creates a new group and a new task.
                GroupDownloadListener group = (GroupDownloadListener) this.owner.pendingRequests.remove(this.request.getKey());

                if (group != null)
                    group.onSuccess();
            }
        } else {
            try {
                File file = ChatDirectoryUtils.getFile(this.request);

                if (ChatDirectoryUtils.isValidFile(file)) {
                    if (this.request.isPreview()) {
                        bitmap = BitmapWriter.decodeFile(file);
                    }

                    // Non-previews are served from the file with a null bitmap. A preview whose
                    // decode returned null falls through to the download.
                    if ((!this.request.isPreview()) || ((this.request.isPreview()) && (bitmap != null))) {
                        if (this.request.getType() != null) {
                            switch (this.request.getType()) {
                                case IMAGE_GROUP_PREVIEW:
                                    BitmapCacheManager.getInstance().put(BitmapCacheKey.forGroup(this.request.getResourceId()), bitmap);
                                    break;
                                case IMAGE_PROFILE_PREVIEW:
                                    BitmapCacheManager.getInstance().put(BitmapCacheKey.forOwnProfile(this.request.isHighQuality(), this.request.getResourceId()),
                                            bitmap);
                                    break;
                            }
                        }

                        synchronized (this.owner.pendingRequests) {
                            GroupDownloadListener group = (GroupDownloadListener) this.owner.pendingRequests.remove(this.request.getKey());

                            if (group != null) {
                                group.onBitmapReady(bitmap, file
                                        .getAbsolutePath());
                            }

                            // Returning from inside synchronized releases the lock and skips the
                            // download fallback below.
                            return;
                        }
                    }
                }
            }
            catch (Exception e) {
            }
            // A failure above is not reported; the request still reaches this point. The download
            // then runs on fetchExecutor, not on the executor that ran this cache check.
            if (this.runSynchronously)
                new ImageDownloadTask(this.owner, this.request, this.listener, true).run();
            else
                this.owner.fetchExecutor.execute(new ImageDownloadTask(this.owner, this.request, this.listener));
        }
    }
}
