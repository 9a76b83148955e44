package jp.quatenex.line.barato.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * Window setup of the app's screens: the keyboard stays hidden until a field is tapped and the
 * window then resizes for it; leaving a screen hides the keyboard; a tutorial dims the screen
 * until it is tapped or dismissed.
 */
public final class ActivityHelper {
    private static final String TUTORIAL_TAG = "tutorial_overlay";

    private ActivityHelper() {
    }

    public static void setup(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void init(Activity activity) {
        setup(activity);
    }

    public static void initialize(Activity activity) {
        setup(activity);
    }

    public static void applyWindowFlags(Activity activity) {
        setup(activity);
    }

    /** Hides the keyboard before the screen starts another one. */
    public static void prepare(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void show(Activity activity) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.findViewWithTag(TUTORIAL_TAG) != null) {
            return;
        }
        final FrameLayout overlay = new FrameLayout(activity);
        overlay.setTag(TUTORIAL_TAG);
        overlay.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decor.removeView(overlay);
            }
        });
        decor.addView(overlay, new FrameLayout.LayoutParams(-1, -1));
    }

    public static void dismiss(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View overlay = decor.findViewWithTag(TUTORIAL_TAG);
        if (overlay != null) {
            decor.removeView(overlay);
        }
    }
}
