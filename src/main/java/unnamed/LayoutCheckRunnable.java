/*
 * Posted by GlobalLayoutListener to pass its shared window and content rects to the detector's
 * onLayoutChanged from the main looper.
 */
package unnamed;

final class LayoutCheckRunnable
    implements Runnable {

        final GlobalLayoutListener owner;

        LayoutCheckRunnable(GlobalLayoutListener listener) {
            this.owner = listener;
        }

        public final void run() {
            this.owner.owner.onLayoutChanged(this.owner.windowRect,
                this.owner.contentRect);
        }
    }
