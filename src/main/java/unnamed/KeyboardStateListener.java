/*
 * Receives keyboard shown and hidden changes, posted through SoftKeyboardDetector's handler.
 */
package unnamed;

public interface KeyboardStateListener {

    public abstract void onVisibilityChanged(
        boolean keyboardVisible);
}
