package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import jp.quatenex.line.barato.ApplicationHolder;

/**
 * Screen metrics of the running app, dp conversion and window setup helpers.
 */
public final class DensityUtils {

    private DensityUtils() {
    }

    private static DisplayMetrics metrics() {
        return ApplicationHolder.getApplication().getResources().getDisplayMetrics();
    }

    /** dp to whole pixels, rounded to the nearest pixel. */
    public static int dpToPx(final float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    /** The screen height in dp. */
    public static int getDisplayHeight() {
        DisplayMetrics dm = metrics();
        return Math.round(dm.heightPixels / dm.density);
    }

    /** The system status bar height in pixels, 0 when the platform does not say. */
    public static int getStatusBarHeight() {
        Resources res = ApplicationHolder.getApplication().getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void hideKeyboard(final Context context, final View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Lets the window pan instead of resizing, so the edited line stays in view in landscape. */
    public static void adjustLayout(final Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /** A search screen: the window resizes for the keyboard, which opens with the screen. */
    public static void setupWindow(final Activity activity, final Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /** A result screen: the window resizes for the keyboard, which stays hidden at first. */
    public static void applyWindow(final Activity activity, final Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /** Colours the status bar where the platform allows it (API 21 on). */
    public static void setStatusBarColor(final Activity activity, final int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }
}
