package unnamed;

/**
 * Told by the paid-call main screen when the back key is released, after the screen handled it.
 */
public interface BackKeyListener {
    void onBackKeyUp();
}
