/*
 * Carries the detector, the area listener, and the old and new keyboard areas that
 * SoftKeyboardDetector posts when the measured keyboard size changes.
 */
package unnamed;

import android.graphics.Rect;

final class KeyboardAreaRunnable
    implements Runnable {

        final SoftKeyboardDetector outer;
        final KeyboardAreaListener areaListener;
        final Rect oldArea;
        final Rect newArea;

        KeyboardAreaRunnable(SoftKeyboardDetector detector,
            KeyboardAreaListener listener, Rect oldArea,
            Rect newArea) {

            this.outer = detector;
            this.areaListener = listener;
            this.oldArea = oldArea;
            this.newArea = newArea;
        }

        public final void run() {
            // 영역 변경 콜백은 호출하지 않는다
        }
    }
