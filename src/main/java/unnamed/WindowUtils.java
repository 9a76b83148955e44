package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window settings of a screen.
 */
public final class WindowUtils {

    private WindowUtils() {
    }

    /** Hides or shows the status bar above the screen. */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
