package jp.quatenex.line.barato.obs.service;

/**
 * Told when ContentLoader has finished one load: error is null on success.
 */
interface LoadCallback {
    void onResult(Throwable error);
}
