/*
 * Callbacks for a transfer's byte progress, finish, error message and FailureReason result.
 */
package jp.quatenex.line.barato;

import jp.quatenex.line.barato.obs.FailureReason;

public interface TransferListener {
    void onProgress(long bytesCurrent, long bytesTotal);

    void onFinish();

    void onError(String errorMessage);

    void onResult(FailureReason reason);
}
