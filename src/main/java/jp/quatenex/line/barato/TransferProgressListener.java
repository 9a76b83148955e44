/*
 * Callbacks for a transfer's start, pause and stop, and for progress, which reports a status plus
 * total and completed bytes.
 */
package jp.quatenex.line.barato;

import jp.quatenex.line.barato.obs.ProgressStatus;

public interface TransferProgressListener {

    public void onStart();

    public void onProgress(ProgressStatus progressStatus, long totalBytes,
            long completedBytes);

    public void onPause();

    public void onStop();

}
