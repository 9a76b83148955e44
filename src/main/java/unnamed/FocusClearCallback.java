package unnamed;

/**
 * Set on the host activity so that it can clear focus from a fragment's input when the back key is
 * released.
 */
public interface FocusClearCallback {
    void onFocusCleared();
}
