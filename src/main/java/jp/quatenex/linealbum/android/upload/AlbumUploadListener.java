package jp.quatenex.linealbum.android.upload;

import jp.quatenex.line.barato.obs.net.ProgressListener;

/**
 * Hears an album upload: the bytes of the photo being sent, and how many photos are done.
 */
public interface AlbumUploadListener extends ProgressListener {

    void onProgress(int uploadId, int total, int done);
}
