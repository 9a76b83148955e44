/*
 * Base download callback whose cancellation state is the completed flag, which
 * GroupDownloadListener.markCompleted sets. It never gives a cancel reason.
 */
package jp.quatenex.line.barato.obs.service;

import android.graphics.Bitmap;

import jp.quatenex.line.barato.obs.net.CancelCheck;

public abstract class DownloadListener implements CancelCheck
{
    /**
     * Package-private so the group can set it; isCancelled returns it unless a subclass overrides
     * that method.
     */
    boolean completed;

    protected DownloadListener() {
        this.completed = false;
    }

    public final String getCancelReason()
    {
        return null;
    }

    public boolean isCancelled()
    {
        return this.completed;
    }

    protected abstract void onBitmapReady(Bitmap bitmap, String path);

    protected abstract void onError(Exception e);

    protected abstract void onSuccess();
}
