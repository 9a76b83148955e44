/*
 * Infers whether the soft keyboard is shown from how far the content view falls short of the
 * window bottom, and estimates the keyboard's area. A GlobalLayoutListener pushes window and
 * content rects into onLayoutChanged, and a WindowInsetsListener keeps stableInsets current.
 * Visibility changes are posted to the KeyboardStateListener through a Handler on the constructing
 * thread's looper. Measured keyboard sizes are saved in KeyboardAreaCache per window size. dispose
 * detaches both listeners and clears the root view's insets callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

public final class SoftKeyboardDetector {

    private Rect windowRect;
    private Rect contentRect;
    private Rect keyboardRect;
    /**
     * Filled by WindowInsetsListener; onLayoutChanged uses only its bottom value, subtracted from
     * the available height.
     */
    final Rect stableInsets;
    final View rootView;
    final View contentView;

    private final Handler handler; // handler for posting listener calls
    private final WeakReference contextRef; // Window has Context too

    private WindowInsetsListener insetsListener; // Lifecycle policy : object
    private GlobalLayoutListener layoutListener; // Lifecycle policy : attach-detach

    // listeners
    private KeyboardAreaListener areaListener;
    private KeyboardStateListener stateListener;

    private boolean keyboardVisible = false;

    public SoftKeyboardDetector(Context context, Window window) {
        this.contextRef = new WeakReference(context);
        // new Handler() binds to the calling thread's looper, so the constructor must run on a
        // thread that has one.
        this.handler = new Handler();

        // The decor view must already contain the content view; otherwise findViewById yields null
        // and the next line throws.
        this.contentView = window.getDecorView().findViewById(android.R.id.content); // view hierarchy is activity(phone window(window decor(view)))
        this.rootView = this.contentView.getRootView(); // view hierarchy is activity(phone window(window decor(view)))

        this.windowRect = new Rect();
        this.contentRect = new Rect();
        this.keyboardRect = new Rect();
        this.stableInsets = new Rect(0, 0, 0, 0);

        // rootView and contentView are assigned above first, because GlobalLayoutListener's
        // constructor reads them.
        this.insetsListener = new WindowInsetsListener(this);
        if (this.layoutListener != null)
            this.layoutListener.detach();
        this.layoutListener = new GlobalLayoutListener(this);

        WindowInsetsHelper.setWindowInsetsCallback(this.rootView, this.insetsListener);
        // Starts with empty rects so the first onLayoutChanged always counts as a new layout.
        this.reset();
    }

    public final void setStateListener(KeyboardStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * @return 창 영역을 알 수 없으면 null<br>
     *         그 외에는 키보드의 Rect
     */
    private Rect computeKeyboardRect() {
        // Fills keyboardRect only when there is no measured size yet: first from the cache,
        // otherwise as a share of the space below the content top. Example: for a portrait
        // 1080x1920 window with content top 0 and width 1080, the height is 1920*35/100 = 672,
        // giving 0,0,1080,672. A landscape window uses 25 percent instead.
        if (keyboardRect.isEmpty()) {
            boolean hasLoadedKeyboardHeight;
            if (!(hasLoadedKeyboardHeight = KeyboardAreaCache.getInstance().loadArea(windowRect, keyboardRect))) {
                if (!windowRect.isEmpty() && !contentRect.isEmpty()) {
                    int width = windowRect.width();
                    int height = windowRect.height();
                    hasLoadedKeyboardHeight = true;
                    int percent = (width > height) ? 25 : 35;
                    height = windowRect.bottom - contentRect.top;
                    keyboardRect.set(0, 0, contentRect.width(), height * percent / 100);
                } else {
                    return null;
                }
            }
        }

        // Anchors the size to the window's bottom-left corner. For window 0,0,1080,1920 and a
        // 1080x672 keyboard, this gives 0,1248,1080,1920.
        return new Rect(windowRect.left, windowRect.bottom - keyboardRect.height(),
                windowRect.left + keyboardRect.width(), windowRect.bottom);
    }

    /**
     * After this call, layout and insets callbacks no longer reach this object.
     */
    public final void dispose() {

        if (this.layoutListener != null) {
            this.layoutListener.detach();
            this.layoutListener = null;
        }

        if (this.insetsListener != null) {
            this.insetsListener.clearOwner();
            this.insetsListener = null;
        }

        WindowInsetsHelper.setWindowInsetsCallback(this.rootView, null);
    }

    private void reset() {
        this.windowRect.setEmpty();
        this.contentRect.setEmpty();
        this.keyboardRect.setEmpty();
    }

    final void onLayoutChanged(Rect windowRect, Rect contentRect) {

        // A new window size discards the old measurements, because a keyboard size only applies to
        // one window size.
        boolean sameWindowRect = this.windowRect.equals(windowRect);
        if (!sameWindowRect)
            this.reset();

        boolean newLayoutRect;
        if (sameWindowRect && this.contentRect.equals(contentRect)) {
            newLayoutRect = false;
        } else {
            newLayoutRect = true;
            this.windowRect.set(windowRect);
            this.contentRect.set(contentRect);
        }

        boolean showKeyboard;
        if (newLayoutRect) {
            // Takes the space from the content top to the window bottom, minus the stable bottom
            // inset; thickness is the part the content does not fill. Example: window bottom 1920,
            // content top 0, inset 0 and content height 1248 give 1920 and a thickness of 672.
            // That exceeds 1 percent of 1920 (19), so the keyboard counts as shown.
            int windowActualHeight = (windowRect.bottom - contentRect.top) - this.stableInsets.bottom;
            int thickness = windowActualHeight - contentRect.height();
            showKeyboard = (1 * windowActualHeight / 100) < thickness;

            int width;
            if (!showKeyboard) {
            } else if (this.keyboardRect.width() != (width = contentRect.width()) ||
                    this.keyboardRect.height() != thickness) {
                Rect oldArea;
                this.keyboardRect.set(0, 0, width, thickness);
                // keyboardRect was just set from the measurement, so this saves that size anchored
                // at the window bottom, keyed by window size.
                KeyboardAreaCache.getInstance().saveArea(this.windowRect, this.computeKeyboardRect());
                if (this.areaListener != null) {
                    KeyboardAreaListener l = this.areaListener;
                    // The old area spans from the content top to the window bottom, computed from
                    // the rects already updated above.
                    oldArea = !this.windowRect.isEmpty() && !this.contentRect.isEmpty() ? new Rect(this.windowRect.left, this.contentRect.top, this.windowRect.right, this.windowRect.bottom) : null;
                    Rect newArea = this.computeKeyboardRect();
                    handler.post(new KeyboardAreaRunnable(this, l, oldArea, newArea));
                }
            }
        } else {
            // Unchanged rects keep the previous state, so nothing is posted.
            showKeyboard = this.keyboardVisible;
        }

        if (showKeyboard != this.keyboardVisible) {
            this.keyboardVisible = showKeyboard;
            // Posted rather than called directly, so the listener runs from the handler's looper
            // after this layout pass.
            if (this.stateListener != null)
                handler.post(new StateChangeRunnable(this, this.stateListener, this.keyboardVisible));
        }
    }
}
