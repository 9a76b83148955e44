package jp.quatenex.line.barato.activity.grouphome;

import jp.quatenex.linealbum.android.upload.UploadState;

/**
 * Follows the album uploads of a screen: the stored states were loaded, an upload began, changed,
 * completed (with the album it belongs to) or failed.
 */
public interface UploadEventListener {
    void onUploadStateLoaded();

    void onUploadBegin();

    void onUploadChanged(long parentId);

    void onUploadCompleted(long parentId);

    void onUploadFailed(UploadState.State state);
}
