package unnamed;

/**
 * A sync callback that also wants the progress, from 0 to 1, while the sync runs.
 */
public interface ProgressCallback {
    void onProgress(float progress);
}
