/*
 * Main-thread callbacks called by the notify tasks. ProgressNotifyTask drives start, paused,
 * resumed and the per-item calls together with onStateChanged. onComplete, onError and
 * onItemProgress each come from their own task.
 */
package jp.quatenex.linealbum.android.upload;

public interface UploadObserver
{

    public abstract void onStart();

    public abstract void onStateChanged(final UploadState state);

    public abstract void onPaused();

    public abstract void onResumed();

    public abstract void onItemStarted(final int i);

    public abstract void onItemDone(final int i);

    public abstract void onItemRemoved(final int i);

    public abstract void onItemRetried(final int i);

    public abstract void onComplete(final int i, final int j);

    public abstract void onItemProgress(final int i, final int j, final int k);

    public abstract void onError(final int i, final int j, final String s);
}
