/*
 * Listener for preloads that turns download outcomes into OBSBroadcastManager broadcasts keyed by
 * the request's object key, instead of calling other listeners. Cancellation, which the download
 * tasks report through onSuccess, becomes a download-canceled broadcast.
 */
package jp.quatenex.line.barato.obs.service;

import android.graphics.Bitmap;

import jp.quatenex.line.barato.obs.OBSBroadcastManager;
import jp.quatenex.line.barato.obs.ProgressStatus;
import jp.quatenex.line.barato.obs.net.ProgressListener;

public final class SingleDownloadListener extends GroupDownloadListener
        implements ProgressListener {

    private boolean started = false;

    private boolean finished = false;

    private long transferred = 0;

    private long total = 0;

    private final OBSDownloadRequest request;

    /**
     * The implicit super call leaves the group's listener map empty. The result callbacks and
     * isCancelled are all overridden here and do not read that map.
     */
    public SingleDownloadListener(final OBSDownloadRequest request) {
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        OBSBroadcastManager.sendDownloadCanceled(request.getKey());
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, String path) {
        OBSBroadcastManager.sendDownloadSucceeded(request.getKey(), bitmap, path);
    }

    @Override
    public final void onError(Exception e) {
        OBSBroadcastManager.sendDownloadFailed(request.getKey(), e);
    }

    @Override
    public final boolean isCancelled() {
        return finished;
    }

    @Override
    public final void onProgress(long transferred, long total) {
        this.transferred = transferred;
        this.total = total;
        // The first progress call is sent as NOT_STARTED and sets started; every later call is
        // sent as STARTED.
        if (started) {
            OBSBroadcastManager.sendDownloadProgress(request.getKey(),
                    ProgressStatus.STARTED, this.transferred, this.total);
        } else {
            OBSBroadcastManager.sendDownloadProgress(request.getKey(),
                    ProgressStatus.NOT_STARTED, this.transferred, this.total);
            started = true;
        }
    }
}
