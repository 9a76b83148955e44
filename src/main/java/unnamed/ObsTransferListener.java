/*
 * Forwards downloaded and total counts from download progress to an OBS ProgressListener; with a
 * null listener, progress updates do nothing.
 */
package unnamed;

import jp.quatenex.line.barato.obs.net.ProgressListener;

/**
 * OBSデータ転送リスナー
 * 
 */
public final class ObsTransferListener implements DownloadProgressCallback {
    
    private final ProgressListener listener;
    
    /**
     * コンストラクタ
     * 
     * @param listener コールバックリスナー
     */
    public ObsTransferListener(final ProgressListener listener) {
        this.listener = listener;
    }
    
    @Override
    public final int getBufferSize() {
        // Buffer size of 8192 bytes reported to the downloader.
        return 8192;
    }
    
    @Override
    public final void onProgress(final DownloadProgress progress) {
        if (this.listener != null) {
            this.listener.onProgress(progress.getDownloaded(), progress.getTotal());
        }
    }

}
