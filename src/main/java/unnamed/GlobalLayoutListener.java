/*
 * Feeds window and content bounds into a SoftKeyboardDetector's onLayoutChanged. On HONEYCOMB and
 * later it registers as a global layout observer on the content view. On older versions it hooks
 * the first ImeCallbackView child, takes the keyboard bounds that view reports, and posts the
 * check to the main looper. The two Rect fields are reused on every callback and read later by
 * LayoutCheckRunnable, so they hold the last values set. detach undoes whichever registration was
 * made and nulls the references, after which both callbacks return early.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import jp.quatenex.line.barato.customview.ime.ImeCallback;
import jp.quatenex.line.barato.customview.ime.ImeCallbackView;

final class GlobalLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener, ImeCallback {

        /**
         * Package-visible so LayoutCheckRunnable can reach the detector; detach sets it to null.
         */
        SoftKeyboardDetector owner;
        private View rootView;
        private View contentView;

        /**
         * Reused on each callback rather than reallocated; LayoutCheckRunnable also reads them
         * after a post.
         */
        final Rect windowRect;
        final Rect contentRect;

        /**
         * Set only on the pre-HONEYCOMB path when an ImeCallbackView child is found. Otherwise it
         * stays null, and onKeyboardBoundsChanged updates the rects without notifying anyone.
         */
        private Handler handler;

        /**
         * Reads rootView and contentView from the detector, so the detector must assign both
         * before constructing this listener.
         */
        GlobalLayoutListener(SoftKeyboardDetector detector) {

            this.owner = detector;
            this.rootView = detector.rootView;
            this.contentView = detector.contentView;
            this.windowRect = new Rect();
            this.contentRect = new Rect();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                if (this.contentView instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup)this.contentView;
                    // Only direct children are searched, and only the first match is hooked.
                    for (int i = 0, size = group.getChildCount(); i < size; i++) {
                        View child = group.getChildAt(i);
                        if (child instanceof ImeCallbackView) {
                            ((ImeCallbackView)child).setCallback(this);
                            this.handler = new Handler(Looper.getMainLooper());
                            break;
                        }
                    }
                }
            }
        }

        // view tree observer
        public final void onGlobalLayout() {

            // Returns early for callbacks that arrive after detach has nulled these fields.
            if ( this.owner == null || this.rootView == null ||
                this.contentView == null ) {
                return;
            }

            // Uses the root view's layout position within its parent, not screen coordinates.
            this.windowRect.set(rootView.getLeft(), this.rootView.getTop(),
                this.rootView.getRight(), this.rootView.getBottom());

            this.contentRect.set(this.contentView.getLeft(), this.contentView.getTop(),
                this.contentView.getRight(), this.contentView.getBottom());

            this.owner.onLayoutChanged(this.windowRect, this.contentRect);
        }

        // ImeCallback
        public final void onKeyboardBoundsChanged(
            int left, int top, int right, int bottom) {

            if ( this.owner == null || this.rootView == null ||
                this.contentView == null ) {
                return;
            }

            this.windowRect.set(rootView.getLeft(), this.rootView.getTop(),
                this.rootView.getRight(), this.rootView.getBottom());

            // On this path the content rect holds the keyboard bounds reported by the IME view,
            // not the content view's own bounds.
            this.contentRect.set(left, top, right, bottom);

            if (this.handler != null) {
                // The runnable reads the shared rects when it runs, so a later callback that
                // arrives before it runs overwrites what it reports.
                this.handler.post(new LayoutCheckRunnable(this));
            }
        }

        /**
         * Removes the registration that matches the running SDK level and drops all references. A
         * second call does nothing further, because each step either checks for null or only
         * assigns null.
         */
        final void detach() {

            if (this.contentView != null) {
                // 16에서 본격적으로 사용하려는 시그니처임
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    this.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    // Clears the callback on every ImeCallbackView child, not only on the first
                    // one the constructor hooked.
                    if (this.contentView instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup)this.contentView;
                        for (int i = 0, size = group.getChildCount(); i < size; i++) {
                            View child = group.getChildAt(i);
                            if (child instanceof ImeCallbackView)
                                ((ImeCallbackView)child).setCallback(null);
                        }
                    }
                }
                this.contentView = null;
            }

            this.owner = null;
            this.rootView = null;
            this.handler = null;
        }
    }
