package unnamed;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Switches a chat screen between its normal and paused input modes; a switch to the mode that the
 * screen is already in, or on a closing screen, does nothing.
 */
public final class ChatModeSwitcher {

    private static final Map<Activity, Boolean> modes = new WeakHashMap<Activity, Boolean>();

    private ChatModeSwitcher() {
    }

    /** True when the screen changed mode. */
    public static synchronized boolean apply(Activity activity, boolean paused) {
        if (activity.isFinishing()) {
            return false;
        }
        Boolean current = modes.get(activity);
        if (current != null && current.booleanValue() == paused) {
            return false;
        }
        modes.put(activity, Boolean.valueOf(paused));
        return true;
    }
}
