/*
 * Fans one download result out to every listener waiting on the same object key, storing the
 * listeners by request id. The group counts as cancelled only when each stored listener has been
 * marked completed.
 */
package jp.quatenex.line.barato.obs.service;

import android.graphics.Bitmap;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class GroupDownloadListener extends DownloadListener {

    /**
     * Keyed by request id, so a second listener for the same id replaces the first.
     * ConcurrentHashMap rejects a null listener with a NullPointerException.
     */
    private Map listeners = new ConcurrentHashMap();

    protected GroupDownloadListener() {
    }

    GroupDownloadListener(final OBSDownloadRequest request,
            final DownloadListener listener) {
        listeners.put(request.getId(), listener);
    }

    final void addListener(final OBSDownloadRequest request,
            final DownloadListener listener) {
        listeners.put(request.getId(), listener);
    }

    final void markCompleted(OBSDownloadRequest request) {
        if (request != null) {
            DownloadListener listener = (DownloadListener) this.listeners
                    .get(request.getId());
            if (listener != null) {
                listener.completed = true;
            }
        }
    }

    @Override
    public boolean isCancelled() {
        // With no stored listeners the loop never runs and the group reports cancelled. A single
        // unmarked listener keeps the whole group from counting as cancelled.
        for (DownloadListener downloadListener : (Collection<DownloadListener>) this.listeners.values()) {
            if (!downloadListener.completed) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onSuccess() {
        for (DownloadListener listener : (Collection<DownloadListener>) this.listeners.values()) {
            listener.onSuccess();
        }
    }

    @Override
    protected void onBitmapReady(Bitmap bitmap, String path) {
        for (DownloadListener listener : (Collection<DownloadListener>) this.listeners.values()) {
            listener.onBitmapReady(bitmap, path);
        }
    }

    @Override
    protected void onError(Exception e) {
        for (DownloadListener listener : (Collection<DownloadListener>) this.listeners.values()) {
            listener.onError(e);
        }
    }
}
