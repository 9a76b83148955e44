/*
 * Carries one visibility value from SoftKeyboardDetector so the KeyboardStateListener is called
 * when the handler runs it.
 */
package unnamed;

final class StateChangeRunnable
    implements Runnable {

        final SoftKeyboardDetector outer;
        final KeyboardStateListener listener;
        final boolean visible;

        StateChangeRunnable(
            SoftKeyboardDetector detector, KeyboardStateListener listener,
            boolean visible) {

            outer = detector;
            this.listener = listener;
            this.visible = visible;
        }

        public final void run() {
            this.listener.onVisibilityChanged(this.visible);
        }
    }
