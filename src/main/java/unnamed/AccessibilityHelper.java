package unnamed;

import android.view.View;

/** What screen readers say for the app's views. */
public final class AccessibilityHelper {

    private static final AccessibilityHelper INSTANCE = new AccessibilityHelper();

    private AccessibilityHelper() {
    }

    public static AccessibilityHelper getInstance() {
        return INSTANCE;
    }

    /** Gives the view the string resource as its description. */
    public static void setContentDescription(View view, int stringResId) {
        view.setContentDescription(view.getContext().getString(stringResId));
    }
}
