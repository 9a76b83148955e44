package unnamed;

/**
 * Listener that SoftKeyboardDetector keeps for changes of the keyboard's area. The detector posts
 * KeyboardAreaRunnable with the old and new area; no callback is delivered from it.
 */
public interface KeyboardAreaListener {
}
