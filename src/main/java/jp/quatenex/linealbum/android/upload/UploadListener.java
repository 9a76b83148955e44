/*
 * Events that UploadManager reports to UploadService's listener, each with the current
 * UploadState. UploadEventDispatcher receives the same four events on the client side.
 */
package jp.quatenex.linealbum.android.upload;

public interface UploadListener
{

    public abstract void onProgress(final UploadState uploadstate, final int i, final int j);

    public abstract void onItemProgress(final UploadState uploadstate, final int i, final int j, final int k);

    public abstract void onError(final UploadState uploadstate, final int i, final int j, final String s);

    public abstract void onComplete(final UploadState uploadstate, final int i, final int j);
}
