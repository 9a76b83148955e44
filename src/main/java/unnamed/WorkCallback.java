package unnamed;

/**
 * A sync callback that is told how many items the sync has to work through.
 */
public interface WorkCallback {
    void setProgress(int total);
}
