package unnamed;

/**
 * Set on the host activity so that it can clear focus from a fragment's input.
 */
public interface FocusClearCallback {
    void onFocusCleared();
}
