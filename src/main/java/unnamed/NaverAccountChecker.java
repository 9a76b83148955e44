package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks whether the device holds a portal (Naver) account login that the registration may use.
 * This build has no portal sign-in, so the check is done at once and finds no login; listeners
 * added later are told nothing more.
 */
public final class NaverAccountChecker {

    private static final NaverAccountChecker instance = new NaverAccountChecker();

    private final List<SessionListener> listeners = new ArrayList<SessionListener>();

    private NaverAccountChecker() {
    }

    public static NaverAccountChecker getInstance() {
        return instance;
    }

    /** Whether the check has ended. */
    public final boolean isChecked(Context context) {
        return true;
    }

    public final boolean isNaverLoggedIn(Context context) {
        return false;
    }

    public final synchronized void addListener(SessionListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final synchronized void unregister(SessionListener listener) {
        listeners.remove(listener);
    }
}
