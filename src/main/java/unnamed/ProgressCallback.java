package unnamed;

/**
 * Hears the progress, from 0 to 1, of a sync or a task while it runs.
 */
public interface ProgressCallback {
    void onProgress(float progress);
}
