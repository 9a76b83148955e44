package unnamed;

import jp.quatenex.linealbum.android.upload.UploadState;

/**
 * Receives upload events from AlbumUploadProgressHandler. onItemCompleted and onItemRemoved are given
 * an album id; onItemCompleted gets 0 when the state is unknown.
 */
public interface AlbumUploadCallback {
    public void onUploadStarted();

    public void onItemCompleted(long itemId);

    public void onItemFailed(UploadState.State uploadState);

    public void onItemRemoved(long itemId);

    public void onLoadingChanged(boolean value);
}
