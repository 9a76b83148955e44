/*
 * Copies the window's stable insets into a SoftKeyboardDetector whenever insets are applied to the
 * root view, then lets the view apply them as usual. The detector is held weakly and cleared by
 * clearOwner during dispose, so later callbacks update nothing.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.lang.ref.WeakReference;

final class WindowInsetsListener
    implements WindowInsetsCallback {

        private final WeakReference ownerRef;

        WindowInsetsListener(SoftKeyboardDetector detector) {

            this.ownerRef = new WeakReference(detector);
        }

        final void clearOwner() {

            this.ownerRef.clear();
        }

        public final WindowInsetsWrapper onApplyWindowInsets(View v,
            WindowInsetsWrapper insetWrapper) {

            // A wrapper without insets is returned as it came in.
            if (insetWrapper.getInsets() == null) {
                return insetWrapper;
            }

            WindowInsets insets = (WindowInsets)insetWrapper.getInsets();
            SoftKeyboardDetector detector =
                (SoftKeyboardDetector)this.ownerRef.get();
            // The stable inset methods of WindowInsets exist only from LOLLIPOP on.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) && insets.hasStableInsets()) {
                if (detector != null) {
                    detector.stableInsets.set(insets.getStableInsetLeft(),
                        insets.getStableInsetTop(), insets.getStableInsetRight(),
                        insets.getStableInsetBottom());
                }
            }

            // Returns the view's own handling of the insets, wrapped again, so normal inset
            // dispatch still happens.
            return new WindowInsetsWrapper(v.onApplyWindowInsets(insets));
        }
    }
